package app.colors;

/**
 * Color helpers.
 */
public final class ColorTools {

    private ColorTools() {
    }

    // The color with its alpha channel replaced by alpha (0..255).
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
