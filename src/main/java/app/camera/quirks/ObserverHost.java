package app.camera.quirks;

import app.observers.ObserverSource;

import kotlin.jvm.functions.Function1;

/**
 * A source of observers: its dispatcher delivers to them, and onRemove is told of each entry that
 * leaves (TaskDispatcher kind 11).
 */
public final class ObserverHost implements ObserverSource {
    public final ObserverSource.Dispatcher dispatcher;
    public final Function1 onRemove;

    public ObserverHost(ObserverSource.Dispatcher dispatcher, Function1 onRemove) {
        this.dispatcher = dispatcher;
        this.onRemove = onRemove;
    }

    @Override
    public ObserverSource.Dispatcher getDispatcher() {
        return dispatcher;
    }
}
