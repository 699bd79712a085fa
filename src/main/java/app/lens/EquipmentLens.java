package app.lens;

/**
 * One request to apply a FocusController's 3A state. time is the controller's request id when the
 * request was made; a request whose id is no longer the controller's current one is stale and
 * submits nothing.
 */
public final class EquipmentLens {
    public final long time;

    public EquipmentLens(long time) {
        this.time = time;
    }
}
