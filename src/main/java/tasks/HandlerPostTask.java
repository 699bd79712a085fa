package tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

/**
 * A task whose behaviour is chosen by kind. With 6 it runs once the future is done and resumes
 * the continuation waiting on it: with the future's value, with the cause of its failure, or by
 * cancelling it when the future was cancelled.
 */
public final class HandlerPostTask implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public HandlerPostTask(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 6:
            default: {
                Future future = (Future) this.first;
                Continuation continuation = (Continuation) this.second;
                if (future.isCancelled()) {
                    ((CancellableContinuation) continuation).cancel(null);
                    return;
                }
                try {
                    continuation.resumeWith(futures.NodeState.getDone(future));
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    continuation.resumeWith(ResultKt.createFailure(cause != null ? cause : new Results.MissingCauseException()));
                }
                return;
            }
        }
    }
}
