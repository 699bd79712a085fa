package app.log;

import android.util.Log;

/**
 * The logger shared by the background job code. current() gives the one instance; info writes at
 * Log.INFO under the caller's tag.
 */
public final class Logging {
    public static final Logging INSTANCE = new Logging();

    public static Logging current() {
        return INSTANCE;
    }

    public final void info(String tag, String message) {
        Log.i(tag, message);
    }
}
