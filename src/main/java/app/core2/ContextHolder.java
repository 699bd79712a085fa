/*
 * Holds an Android Context together with a started flag shared across threads.
 */
package app.core2;

import android.content.Context;

public final class ContextHolder {
    public final Context context;
    /**
     * Declared volatile, so a write on one thread is seen by readers on other threads.
     */
    public volatile boolean started;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
