/*
 * Each dispatched block goes straight to the wrapped executor, whatever its context, and closing
 * shuts that executor down only when it is an ExecutorService.
 */
package app.coroutines;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

/**
 * A coroutine dispatcher that runs its blocks on the given executor.
 */
public final class AdapterDelegate extends ExecutorCoroutineDispatcher {
    public final Executor executor;

    public AdapterDelegate(Executor executor) {
        this.executor = executor;
    }

    @Override
    public Executor getExecutor() {
        return executor;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        executor.execute(block);
    }

    @Override
    public void close() {
        // A plain Executor has no shutdown, so close leaves it running.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }

    @Override
    public String toString() {
        // The dispatcher describes itself by its executor's text.
        return executor.toString();
    }
}
