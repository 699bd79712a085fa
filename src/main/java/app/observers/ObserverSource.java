package app.observers;

import androidx.lifecycle.Lifecycle;

/**
 * An owner of observers that hands its work to one dispatcher: TaskRunnable2 kind 16 posts an
 * observer to the host's dispatcher, kind 18 publishes a lifecycle event through the dispatcher of
 * an entry's source.
 */
public interface ObserverSource {
    Dispatcher getDispatcher();

    /** Delivers observers and lifecycle events for one source. */
    interface Dispatcher {
        void post(Object observer);

        void publish(Lifecycle.Event event);
    }
}
