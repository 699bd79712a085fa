package app.camera.device;

/** The callback an open reports through; kind picks which of the opener's callbacks it is. */
public final class OpenCallback {
    public final int kind;

    public OpenCallback(int kind) {
        this.kind = kind;
    }
}
