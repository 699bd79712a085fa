package app.events;

import android.os.Handler;
import android.os.Message;

import app.camera.quirks.Observer;
import app.discover.FeaturedView;
import app.dispatch.Dispatcher;
import app.selection.ObserverRegistry;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Handles the "iteration finished" message of a FeaturedView's event set: each observer that is
 * not released and has an event pending is notified once with its what and holder value. A newer
 * message already queued ends the pass early; it will notify the rest.
 */
public final class HandlerCallback implements Handler.Callback {
    public final FeaturedView view;

    public HandlerCallback(FeaturedView view) {
        this.view = view;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ObserverRegistry registry = (ObserverRegistry) view.listener;
        for (Observer observer : (CopyOnWriteArraySet<Observer>) view.observers) {
            if (!observer.released && observer.pending) {
                observer.pending = false;
                registry.notifyObserver(observer.what, observer.holder.get());
            }
            if (((Dispatcher) view.handler).handler.hasMessages(0)) {
                break;
            }
        }
        return true;
    }
}
