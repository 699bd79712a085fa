package app.holder;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * A boolean kept as an int (1 set, 0 clear) that can be set atomically once.
 */
public final class AtomicFlag {
    public static final AtomicIntegerFieldUpdater<AtomicFlag> UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(AtomicFlag.class, "value");

    public volatile int value;

    /** Sets the flag; true only for the call that changed it from clear to set. */
    public boolean trySet() {
        return UPDATER.compareAndSet(this, 0, 1);
    }

    public boolean get() {
        return value != 0;
    }
}
