package app.camera.dispatch;

/**
 * The mirror mode an output stream is configured with (OutputConfig.mirrorMode), as a camera2
 * OutputConfiguration MIRROR_MODE_* constant (0 is AUTO).
 */
public final class DownloadProgress {
    public final int mode;

    public DownloadProgress(int mode) {
        this.mode = mode;
    }
}
