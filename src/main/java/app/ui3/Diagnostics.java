package app.ui3;

import android.util.Log;

/**
 * Log lines of this package's collections.
 */
public final class Diagnostics {

    private Diagnostics() {
    }

    /** Reports calls made on a collection in a state that does not allow them. */
    public static final class AdRequest {
        private static final String TAG = "Collections";

        private AdRequest() {
        }

        public static void log(String message) {
            Log.e(TAG, message);
        }

        /** Reports a value that a conversion does not support; the caller goes on with a default. */
        public static void report(String message) {
            Log.e(TAG, message);
        }
    }
}
