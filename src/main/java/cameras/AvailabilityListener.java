package cameras;

import android.hardware.camera2.CameraManager;

/** Reports each camera that becomes available or unavailable to the handler as a CameraEvent. */
public final class AvailabilityListener extends CameraManager.AvailabilityCallback {
    public final handlers.CameraEventHandler handler;

    public AvailabilityListener(handlers.CameraEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onCameraAvailable(String cameraId) {
        handler.invoke(new CameraEvent(cameraId, true));
    }

    @Override
    public final void onCameraUnavailable(String cameraId) {
        handler.invoke(new CameraEvent(cameraId, false));
    }
}
