/*
 * Handler subclass whose constructors bind it to a given Looper, optionally with a
 * Handler.Callback that sees messages first.
 */
package app.collect;

import android.os.Handler;
import android.os.Looper;

public class HandlerWithLooper extends Handler {
    public HandlerWithLooper(Looper looper, byte b) {
        super(looper);
        Looper.getMainLooper();
    }

    public HandlerWithLooper(Looper looper) {
        super(looper);
    }

    public HandlerWithLooper(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
