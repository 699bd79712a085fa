package app.community;

import android.os.SystemClock;

/**
 * The state of one fixed-rate wait loop: the time read by its last prepare(), the lock it waits
 * on, and whether it has finished. A loop finishes when its thread is interrupted while waiting.
 */
public final class Holder {
    public final Object lock = new Object();
    // Uptime in milliseconds, as read by the last prepare().
    public long clock;
    public boolean done;

    /** Reads the clock before the next tick is scheduled. */
    public void prepare() {
        this.clock = SystemClock.uptimeMillis();
    }

    /**
     * Waits on lock until the uptime reaches deadline. Returns true when the deadline was
     * reached, false when the thread was interrupted first (the interrupt flag is kept set).
     */
    public boolean awaitUntil(Object lock, long deadline) {
        synchronized (lock) {
            long now = SystemClock.uptimeMillis();
            while (now < deadline) {
                try {
                    lock.wait(deadline - now);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
                now = SystemClock.uptimeMillis();
            }
        }
        return true;
    }
}
