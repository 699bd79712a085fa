package app.key;

/**
 * What a camera is opened with: its id, and the kind of configuration the caller asks for.
 */
public final class CameraKey {
    public final String cameraId;
    public final byte kind;

    public CameraKey(String cameraId, byte kind) {
        this.cameraId = cameraId;
        this.kind = kind;
    }
}
