package app.camera.pipe;

/** The camera is open and ready for use. */
public final class CameraStateReady extends CameraState {
}
