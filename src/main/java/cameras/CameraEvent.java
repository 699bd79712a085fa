package cameras;

/** One camera becoming available (or not). */
public final class CameraEvent {
    public final String cameraId;
    public final boolean available;

    public CameraEvent(String cameraId, boolean available) {
        this.cameraId = cameraId;
        this.available = available;
    }
}
