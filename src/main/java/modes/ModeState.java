package modes;

/**
 * Whether a camera is in use: active while the lifecycle it is bound to is started. Read and
 * written under lock.
 */
public final class ModeState {
    public final Object lock = new Object();
    public boolean active;
}
