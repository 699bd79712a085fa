package app.camera.metadata;

import android.hardware.camera2.CameraCharacteristics;

/** The static characteristics of one camera, read by key. */
public final class DeviceMetadata {
    private final CameraCharacteristics characteristics;

    public DeviceMetadata(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /** The value the camera reports for key, or null when it reports none. */
    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
