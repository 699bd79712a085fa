package app.core;

import continuations.Resumable;

import java.util.concurrent.Callable;

/**
 * One pending request of a Container to bring something into view: action gives the rectangle's
 * current coordinates (null: nothing to show), handler is resumed once it is in view.
 */
public final class Entry {
    public final Callable action;
    public final Resumable handler;

    public Entry(Callable action, Resumable handler) {
        this.action = action;
        this.handler = handler;
    }
}
