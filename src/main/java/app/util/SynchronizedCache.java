/*
 * ArrayDeque whose contains and poll run under a private lock; other inherited operations do not
 * take that lock.
 */
package app.util;

import java.util.ArrayDeque;

public final class SynchronizedCache extends ArrayDeque {

    public final Object lock = new Object();

    public SynchronizedCache(int i) {
        super(i);
    }

    @Override
    public final boolean contains(Object obj) {
        // Calling getClass() makes a null argument throw NullPointerException before the lock is
        // taken.
        obj.getClass();
        boolean containsKey;
        synchronized (lock) {
            containsKey = super.contains(obj);
        }
        return containsKey;
    }

    @Override
    public final Object poll() {
        Object first;
        synchronized (lock) {
            first = super.poll();
        }
        return first;
    }
}
