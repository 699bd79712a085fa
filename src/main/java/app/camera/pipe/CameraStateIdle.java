package app.camera.pipe;

/** The camera has not started opening. */
public final class CameraStateIdle extends CameraState {
}
