package app.graph;

/**
 * One camera id as the camera service lists it.
 */
public final class CameraKeys {
    public final String id;

    public CameraKeys(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
