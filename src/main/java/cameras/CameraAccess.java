package cameras;

import android.hardware.camera2.CameraManager;

/** The camera service an availability listener was registered with. */
public final class CameraAccess {
    public final CameraManager manager;

    public CameraAccess(CameraManager manager) {
        this.manager = manager;
    }
}
