package app.camera.pipe;

/** The camera was closed; error is why, or null for a normal close. */
public final class CameraStateStopped extends CameraState {
    public final Throwable error;

    public CameraStateStopped(Throwable error) {
        this.error = error;
    }
}
