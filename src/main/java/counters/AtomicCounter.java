/*
 * The static updater changes value atomically and finds it by name, so renaming the field or
 * dropping volatile makes class loading fail.
 */
package counters;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** An int counter updated atomically through {@link #counter}. */
public final class AtomicCounter {
    public static final AtomicIntegerFieldUpdater<AtomicCounter> counter =
            AtomicIntegerFieldUpdater.newUpdater(AtomicCounter.class, "value");

    public volatile int value;

    public AtomicCounter(int value) {
        this.value = value;
    }
}
