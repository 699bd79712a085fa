package app.futures;

import androidx.camera.core.impl.utils.futures.Futures;

import async.TaskFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The values of several futures as one list, in their order. When allMustSucceed, the first failure
 * fails the whole; otherwise a failed or cancelled future gives null in its place. Listeners run
 * on the executor they are added with; executor is the one for the combining itself.
 */
public final class CombinedFuture implements ListenableFuture, TaskFuture {
    public final ListenableFuture combined;
    public final Executor executor;

    public CombinedFuture(List futures, boolean allMustSucceed, Executor executor) {
        this.combined = allMustSucceed ? Futures.allAsList(futures) : Futures.successfulAsList(futures);
        this.executor = executor;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        combined.addListener(listener, executor);
    }

    @Override
    public void execute(Runnable command, Executor executor) {
        combined.addListener(command, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return combined.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return combined.isCancelled();
    }

    @Override
    public boolean isDone() {
        return combined.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return combined.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return combined.get(timeout, unit);
    }
}
