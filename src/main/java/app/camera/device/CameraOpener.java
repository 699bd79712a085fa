package app.camera.device;

/**
 * Opens a camera by id (SuspendWorker kind 4): the outcome carries the camera being opened, whose
 * states tell whether the open succeeds; a camera that cannot be opened at all gives an outcome
 * without one.
 */
public interface CameraOpener {
    OpenOutcome open(String cameraId, OpenConfig config, OpenCallback callback);
}
