package app.camera.quirks;

/** The capture session that a DeviceUtils hands out. */
public interface CameraSession {
}
