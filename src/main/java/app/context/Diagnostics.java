package app.context;

import android.util.Log;

/**
 * Error lines for calls that should not happen, written to the log before the caller fails.
 */
public final class Diagnostics {

    private static final String TAG = "Diagnostics";

    private Diagnostics() {
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
