package app.events;

import android.os.Handler;
import android.os.Looper;

/** Makes the handler that an event set posts its messages on, for the given looper. */
public interface HandlerFactory {
    Object createHandler(Looper looper, Handler.Callback callback);

    /** A handler on looper whose messages skip vsync barriers (Handler.createAsync). */
    static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
