package app.surface;

import kotlin.jvm.functions.Function1;

/**
 * A reference-counted value. attach() stores it with one reference; get() hands it out and takes
 * one more, or returns null once it is gone. Each release (refresh, rebind) drops one reference;
 * the last one hands the value to onRelease (for the copy thread: quit it) and forgets it.
 */
public final class Refresher {
    public final Function1 onRelease;
    public Object value;
    public int refCount;

    public Refresher(Function1 onRelease) {
        this.onRelease = onRelease;
    }

    public synchronized void attach(Object value) {
        this.value = value;
        this.refCount = 1;
    }

    public synchronized Object get() {
        if (value == null) {
            return null;
        }
        refCount++;
        return value;
    }

    /** The value as a Surface holder hands it out; taken like get(). */
    public Object getSurface() {
        return get();
    }

    public void refresh() {
        release();
    }

    public void rebind() {
        release();
    }

    public void release() {
        Object released = null;
        synchronized (this) {
            if (value == null || refCount <= 0) {
                return;
            }
            refCount--;
            if (refCount == 0) {
                released = value;
                value = null;
            }
        }
        if (released != null) {
            onRelease.invoke(released);
        }
    }
}
