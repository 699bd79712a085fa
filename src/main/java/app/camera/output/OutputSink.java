package app.camera.output;

import kotlinx.coroutines.CoroutineScope;

/**
 * Takes in a list of OutputEvents in order: a reset drops what came before, each chunk is
 * reported by a task started in scope.
 */
public abstract class OutputSink {
    public final CoroutineScope scope;

    public OutputSink(CoroutineScope scope) {
        this.scope = scope;
    }

    /** Drops what has been taken in so far; cause is why, null for a reset event. */
    public abstract void reset(Object cause);
}
