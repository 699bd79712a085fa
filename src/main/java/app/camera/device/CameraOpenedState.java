package app.camera.device;

import app.camera.pipe.CameraState;

/** The state of a camera that opened: handle is the opened device. */
public final class CameraOpenedState extends CameraState {
    public final Object handle;

    public CameraOpenedState(Object handle) {
        this.handle = handle;
    }
}
