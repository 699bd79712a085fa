package app.concurrent;

import android.util.TypedValue;

/**
 * Per-thread scratch values for resource lookups.
 */
public final class ThreadLocals {
    public static final ThreadLocal<TypedValue> threadLocal = new ThreadLocal<>();

    private ThreadLocals() {
    }
}
