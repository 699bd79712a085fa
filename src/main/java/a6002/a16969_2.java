package a6002;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Wraps a capture callback so that its calls can be posted elsewhere (as CameraX's executor
 * wrapper of a CaptureCallback does); a42688 is the wrapped callback that
 * app.community.detail.DeferredAction (mode 2) reports a completed capture sequence to.
 */
public final class a16969_2 {
    public final CameraCaptureSession.CaptureCallback a42688;

    public a16969_2(CameraCaptureSession.CaptureCallback wrapped) {
        this.a42688 = wrapped;
    }
}
