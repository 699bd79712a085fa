package camera;

import java.util.Objects;

/** Camera ids as the camera service names them ("0", "1", ...). */
public final class CameraIds {
    private CameraIds() {
    }

    /** An id must be given; the service itself decides whether it names a camera. */
    public static String check(String cameraId) {
        return Objects.requireNonNull(cameraId, "cameraId");
    }
}
