/*
 * Bridges a TaskFuture into a coroutine continuation: a finished future yields its value at once,
 * others get a completion listener and a cancel hook tied to a pending result.
 */
package app.ui2;

import app.ui3.Continuations;
import async.TaskFuture;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.concurrent.ExecutionException;
import app.text.StringUtils;

public abstract class FutureAwaiter {
    /**
     * The unchecked generic cast lets a checked Throwable leave without a throws clause; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    public static final Object await(TaskFuture taskFuture, ContinuationImpl continuationImpl) {
        try {
            try {
                // Lets the catch below compile: getDone can throw ExecutionException without declaring it.
                if (false) {
                    throw (ExecutionException) null;
                }
                if (taskFuture.isDone()) {
                    return futures.NodeState.getDone(taskFuture);
                }
            } catch (ExecutionException e) {
                // The ExecutionException wrapper is dropped and its cause thrown; with no cause, a
                // MissingCauseException with a trimmed stack trace is thrown.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                Results.MissingCauseException missingCauseException = new Results.MissingCauseException();
                StringUtils.trimStackTrace(missingCauseException, StringUtils.class.getName());
                throw missingCauseException;
            }
            // The listener runs on DirectExecutor.INSTANCE, and a CancelTask built from the same
            // future is attached as the cancel handler before the pending result is returned.
            VoiceOnlyActivity.PendingResult pendingResult = new VoiceOnlyActivity.PendingResult(1, Continuations.unwrap(continuationImpl));
            taskFuture.execute(new tasks.HandlerPostTask(taskFuture, pendingResult, (byte) 6), futures.DirectExecutor.INSTANCE);
            pendingResult.onCancel(new cancellation.CancelTask(taskFuture, (byte) 8));
            return pendingResult.getResult();
        } catch (Throwable th) {
            // Every throwable, including causes rethrown above, leaves unchanged through
            // sneakyThrow.
            throw sneakyThrow(th);
        }
    }
}
