package app.events;

import android.os.Handler;
import android.os.Message;

import androidx.media3.common.FlagSet;

import app.discover.FeaturedView;
import app.reflect.Internals;
import app.selection.ObserverRegistry;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Handles the "iteration finished" message of a FeaturedView's event set (media3's ListenerSet):
 * each observer (a ListenerSet.ListenerHolder, package-private, so read through Internals) that is
 * not released and has an event pending is notified once with its listener and the flags it
 * collected. A newer message already queued ends the pass early; it will notify the rest.
 */
public final class HandlerCallback implements Handler.Callback {
    public final FeaturedView view;

    public HandlerCallback(FeaturedView view) {
        this.view = view;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ObserverRegistry registry = (ObserverRegistry) view.listener;
        for (Object observer : (CopyOnWriteArraySet<Object>) view.observers) {
            if (!(Boolean) Internals.get(observer, "released") && (Boolean) Internals.get(observer, "needsIterationFinishedEvent")) {
                FlagSet flags = ((FlagSet.Builder) Internals.get(observer, "flagsBuilder")).build();
                Internals.set(observer, "flagsBuilder", new FlagSet.Builder());
                Internals.set(observer, "needsIterationFinishedEvent", false);
                registry.notifyObserver(Internals.get(observer, "listener"), flags);
            }
            if (((Handler) Internals.get(view.handler, "handler")).hasMessages(0)) {
                break;
            }
        }
        return true;
    }
}
