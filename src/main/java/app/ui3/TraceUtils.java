/*
 * Sets a named trace counter on API 29 and above, and does nothing on older devices.
 */
package app.ui3;

import android.os.Build;
import android.os.Trace;

public abstract class TraceUtils {
    public static final void setTraceCounter(String str, long j) {
        if (Build.VERSION.SDK_INT >= 29) {
            Trace.setCounter(str, j);
        }
    }
}
