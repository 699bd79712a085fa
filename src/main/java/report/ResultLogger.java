package report;

import android.util.Log;

import app.result.ImageSourceResult;

/** Writes what a motion-photo read handed back (its kind and whether bytes and header came) to the debug log. */
public final class ResultLogger {
    private static final String TAG = "ResultLogger";

    private ResultLogger() {
    }

    public static void log(ImageSourceResult result) {
        if (result == null) {
            Log.d(TAG, "no result");
            return;
        }
        Log.d(TAG, "kind=" + result.kind + " bytes=" + (result.bytes != null) + " header=" + (result.header != null));
    }
}
