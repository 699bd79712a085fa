package app.callbacks2;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Holds the capture callback that completed and failed captures are handed on to (TaskRunnable4
 * kinds 17 and default run them on the callback's executor).
 */
public final class CaptureHolder {
    public final CameraCaptureSession.CaptureCallback listener;

    public CaptureHolder(CameraCaptureSession.CaptureCallback listener) {
        this.listener = listener;
    }
}
