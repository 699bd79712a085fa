package app.logging;

import android.util.Log;

/** Error log lines for checks that a caller aborts on right after logging. */
public final class Logs {
    private static final String TAG = "Logs";

    private Logs() {
    }

    /** Logs message at error level; the caller ends its work itself. */
    public static void fail(String message) {
        Log.e(TAG, message);
    }
}
