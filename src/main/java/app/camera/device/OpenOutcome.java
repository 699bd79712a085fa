package app.camera.device;

import app.camera.pipe.CameraOpener;

/**
 * What opening a camera gave: handle is the opened device (null until it is open) and camera the
 * camera being opened; both null when the open failed.
 */
public final class OpenOutcome {
    public final Object handle;
    public final CameraOpener camera;

    public OpenOutcome(Object handle, CameraOpener camera) {
        this.handle = handle;
        this.camera = camera;
    }
}
