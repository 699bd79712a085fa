package app.sync;

/** Holds the lock its blocks run under (SuspendWorker kind 2). */
public class LockHolder {
    public final Object lock;

    public LockHolder(Object lock) {
        this.lock = lock;
    }
}
