package app.delay;

import android.hardware.camera2.CameraCharacteristics;

/** Reads one characteristic of a camera; null where the camera does not report it. */
public interface MetadataReader {
    Object get(CameraCharacteristics.Key key);
}
