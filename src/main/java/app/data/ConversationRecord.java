package app.data;

/**
 * The color space an output stream is configured with (OutputConfig.colorSpace), as an
 * android.graphics.ColorSpace.Named ordinal; a config without one keeps the camera's default.
 */
public final class ConversationRecord {
    public final int colorSpace;

    public ConversationRecord(int colorSpace) {
        this.colorSpace = colorSpace;
    }
}
