/*
 * Wraps one camera's CameraCharacteristics behind MetadataReader, so each key lookup is answered
 * from that held object rather than by asking the camera service again.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;

import app.delay.MetadataReader;

/** The characteristics of one camera, read once from the camera service. */
public final class CameraMetadata implements MetadataReader {
    public final String cameraId;
    public final CameraCharacteristics characteristics;

    public CameraMetadata(String cameraId, CameraCharacteristics characteristics) {
        this.cameraId = cameraId;
        this.characteristics = characteristics;
    }

    @Override
    public final Object get(CameraCharacteristics.Key key) {
        // A key the camera does not report yields null, as CameraCharacteristics.get returns.
        return characteristics.get(key);
    }
}
