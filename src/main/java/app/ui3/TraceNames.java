package app.ui3;

import android.os.Build;
import android.os.Trace;

/**
 * Section names for android.os.Trace, cut to the 127 characters it accepts, and async sections
 * for requests answered by a later callback.
 */
public final class TraceNames {
    public static final int MAX_SECTION_NAME_LENGTH = 127;

    private TraceNames() {
    }

    /** name, cut to 127 characters. */
    public static String traceName(String name) {
        return name.length() <= MAX_SECTION_NAME_LENGTH ? name : name.substring(0, MAX_SECTION_NAME_LENGTH);
    }

    /** Same as traceName. */
    public static String sectionName(String name) {
        return traceName(name);
    }

    /** Same as traceName. */
    public static String format(String name) {
        return traceName(name);
    }

    /** Opens the async section name for the request identified by cookie. */
    public static void recordRequest(int cookie, String name) {
        if (Build.VERSION.SDK_INT >= 29) {
            Trace.beginAsyncSection(traceName(name), cookie);
        }
    }

    /** Closes the async section that recordRequest opened with the same cookie and name. */
    public static void recordCallback(int cookie, String name) {
        if (Build.VERSION.SDK_INT >= 29) {
            Trace.endAsyncSection(traceName(name), cookie);
        }
    }
}
