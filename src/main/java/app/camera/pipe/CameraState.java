package app.camera.pipe;

/** A state a camera reports while it is opened: Ready, Failed, Stopped or Idle. */
public abstract class CameraState {
}
