package app.ui2;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.util.Log;

import app.media2.WatermarkRenderer;
import app.network.CameraGraph;

/**
 * The camera filter of the camera factory: which of the service's cameras CameraX may use.
 */
public final class ValueHolder {
    private ValueHolder() {
    }

    /**
     * True when the camera lists REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE among its
     * capabilities. A camera that reports no capabilities is not supported. A metadata read that
     * fails throws IllegalStateException, as CameraGraph.metadataFor does.
     */
    public static boolean supports(CameraGraph graph, String cameraId) {
        camera.CameraIds.check(cameraId);
        camera.CameraMetadata metadata = CameraGraph.metadataFor(graph, cameraId);
        int[] capabilities = (int[]) ((app.delay.MetadataReader) metadata)
                .get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (capabilities == null) {
            if (WatermarkRenderer.isLoggable(5, "CXCP")) {
                Log.w("CXCP", "Failed to retrieve available capabilities for camera " + cameraId);
            }
            return false;
        }
        for (int capability : capabilities) {
            if (capability == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                return true;
            }
        }
        return false;
    }
}
