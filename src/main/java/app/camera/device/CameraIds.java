package app.camera.device;

/** Camera ids as the log shows them. */
public final class CameraIds {
    private CameraIds() {
    }

    public static String describe(String cameraId) {
        return "Camera " + cameraId;
    }
}
