/*
 * Picks a camera id for a requested lens-facing value by reading one other camera's LENS_FACING
 * metadata, returning null when no case matches.
 */
package app.ui2;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Log;

import app.media2.WatermarkRenderer;
import app.network.CameraGraph;

public abstract class CameraIdResolver {
    public static String resolveSkippedCameraId(CameraGraph cameraFactory, Integer num) {
        if (num != null) {
            try {
                // Value 1 reads camera "0": if that camera reports facing 1 the result is "1",
                // while a null or different facing falls through to null.
                if (num.intValue() == 1) {
                    camera.CameraIds.check("0");
                    camera.CameraMetadata metadata = CameraGraph.metadataFor(cameraFactory, "0");
                    CameraCharacteristics.Key<Integer> key = CameraCharacteristics.LENS_FACING;
                    Integer lensFacing = (Integer) ((app.delay.MetadataReader) metadata).get(key);
                    if (lensFacing != null && lensFacing.intValue() == 1) {
                        return "1";
                    }
                } else if (num.intValue() == 0) {
                    camera.CameraIds.check("1");
                    camera.CameraMetadata metadata = CameraGraph.metadataFor(cameraFactory, "1");
                    CameraCharacteristics.Key<Integer> key = CameraCharacteristics.LENS_FACING;
                    Integer lensFacing = (Integer) ((app.delay.MetadataReader) metadata).get(key);
                    if (lensFacing != null && lensFacing.intValue() == 0) {
                        return "0";
                    }
                }
            } catch (camera.DoNotDisturbException e) {
                // A DoNotDisturbException from the metadata read is not rethrown; it is logged at
                // error level (6) under tag CXCP if that tag is loggable, and null is returned.
                if (WatermarkRenderer.isLoggable(6, "CXCP")) {
                    Log.e("CXCP", "Received Do Not Disturb exception while deciding camera id to skip. Please turn off Do Not Disturb mode");
                }
            }
        }
        return null;
    }
}
