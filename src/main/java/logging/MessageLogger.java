package logging;

import android.util.Log;

/** Writes a message to the debug log. */
public final class MessageLogger {
    private static final String TAG = "MessageLogger";

    private MessageLogger() {
    }

    public static void logMessage(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
