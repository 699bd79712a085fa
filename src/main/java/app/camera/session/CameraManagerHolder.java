/*
 * Looks up the system CameraManager from the given Context once, at construction, and keeps it in
 * a public final field.
 */
package app.camera.session;

import android.content.Context;
import android.hardware.camera2.CameraManager;

public final class CameraManagerHolder {
    public final CameraManager cameraManager;

    public CameraManagerHolder(final Context context) {
        super();
        this.cameraManager = context.getSystemService(CameraManager.class);
    }
}
