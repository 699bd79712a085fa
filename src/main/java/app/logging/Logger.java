package app.logging;

import android.util.Log;

/**
 * Small checks and warnings shared by the dispatchers. require ends the call the way Kotlin's
 * require does, and warn joins its parts into one log line.
 */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    /** Always throws: the callers reach it only once their requirement has failed. */
    public static void require(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void warn(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        Log.w(TAG, builder.toString());
    }
}
