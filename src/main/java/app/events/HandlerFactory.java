package app.events;

import android.os.Handler;
import android.os.Looper;

/** Makes the handler that an event set posts its messages on, for the given looper. */
public interface HandlerFactory {
    Object createHandler(Looper looper, Handler.Callback callback);
}
