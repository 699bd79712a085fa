package app.delay;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.CoroutineContext;

/**
 * Hands each media request on to every listener, in the order they were added. source is the
 * coroutine context the work runs in; cancelling its job stops the task.
 */
public final class ValueTask {
    public final CoroutineContext source;
    public final List<MediaRequestListener> listeners = new CopyOnWriteArrayList<>();

    public ValueTask(CoroutineContext source) {
        this.source = source;
    }
}
