package app.rpc;

import java.util.concurrent.CancellationException;

/**
 * Receives how a piece of work ended: completed with a value, failed with a cause, or cancelled.
 * ActionHandler kind 10 forwards a finished job's outcome to it.
 */
public interface ResultSink {
    void complete(Object value);

    void fail(Throwable cause);

    void cancelWith(CancellationException cause);
}
