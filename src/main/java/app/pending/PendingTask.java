package app.pending;

import app.async.ResultListener;

/**
 * A task that hands its results to one listener at a time: currentListener is the one now served,
 * finishCurrent ends its turn and moves on to the next queued listener, if any.
 */
public class PendingTask {
    public final java.util.ArrayDeque<ResultListener> queued = new java.util.ArrayDeque<>();
    public ResultListener currentListener;

    public void finishCurrent() {
        currentListener = queued.pollFirst();
    }
}
