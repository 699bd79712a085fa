package app.camera.quirks;

/** Gives the current capture session, and drops it on reset. */
public interface DeviceUtils {
    CameraSession getSession();

    void reset();
}
