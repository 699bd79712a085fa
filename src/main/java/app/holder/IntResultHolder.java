package app.holder;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * A mutable int shared between a caller and a callback or between threads; COUNT_UPDATER changes
 * it atomically.
 */
public final class IntResultHolder {
    public static final AtomicIntegerFieldUpdater<IntResultHolder> COUNT_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(IntResultHolder.class, "value");

    public volatile int value;
}
