package app.trace;

import android.util.Log;

/**
 * Broken preconditions of the layout-node code. fail, reportError and check throw an
 * IllegalStateException with the message; warn only logs it and lets the caller go on.
 */
public final class TraceUtils {
    private TraceUtils() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    public static void check(String message) {
        throw new IllegalStateException(message);
    }

    public static void warn(String message) {
        Log.w("TraceUtils", message);
    }
}
