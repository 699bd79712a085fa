package app.camera.pipe;

/**
 * The outcome of opening a camera: kind 2 carries the open camera, kind 1 the error it failed with
 * (null when it was stopped without one).
 */
public final class OpenResult {
    public final CameraOpener opener;
    public final Throwable error;
    public final int kind;

    public OpenResult(CameraOpener opener, Throwable error, int kind) {
        this.opener = opener;
        this.error = error;
        this.kind = kind;
    }
}
