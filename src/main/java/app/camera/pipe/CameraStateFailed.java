package app.camera.pipe;

/** Opening the camera failed with error. */
public final class CameraStateFailed extends CameraState {
    public final Throwable error;

    public CameraStateFailed(Throwable error) {
        this.error = error;
    }
}
