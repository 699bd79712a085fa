/*
 * Forwards an error message and its throwable to Android's log at error level.
 */
package app.media.util;

import android.util.Log;

public final class MediaLog {

    private MediaLog() {
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
