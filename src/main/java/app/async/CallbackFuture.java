package app.async;

import java.util.concurrent.Future;

/**
 * Forwards the outcome of the future it waits on to its listener (null for none); pendingFuture
 * is that future until the outcome has been handed on. Cancelling cancels the pending future.
 */
public class CallbackFuture {
    public ResultListener listener;
    public Future pendingFuture;

    public CallbackFuture(ResultListener listener, Future pendingFuture) {
        this.listener = listener;
        this.pendingFuture = pendingFuture;
    }

    public boolean cancel(boolean mayInterrupt) {
        Future future = pendingFuture;
        return future != null && future.cancel(mayInterrupt);
    }
}
