/*
 * Presents a ThreadPoolExecutor as an ExecutorService that can also be used in try-with-resources.
 * Each ExecutorService method passes straight through to the wrapped pool, so the pool's queue,
 * thread count and rejection handling apply unchanged. close adds a blocking shutdown that returns
 * only once the pool has terminated.
 */
package app.threading;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ExecutorServiceWrapper implements ExecutorService, AutoCloseable {
    public static volatile int instanceCount;
    public final ThreadPoolExecutor executor;

    public ExecutorServiceWrapper(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.awaitTermination(timeout, timeUnit);
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        // Waits until the pool has terminated; an interrupt while waiting forces shutdownNow() once and is restored at the end
        if ((ExecutorService) this != ForkJoinPool.commonPool()) {
            ThreadPoolExecutor executor = this.executor;
            // An already terminated pool makes close return at once, so calling it again is
            // harmless.
            boolean terminated = executor.isTerminated();
            if (!terminated) {
                // Shutdown comes first so queued tasks still run but no new ones are accepted;
                // without it, awaitTermination could never return true.
                shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        // Waiting in one-day slices inside the loop keeps the call blocking for as
                        // long as termination takes.
                        terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // After shutdown, or when the pool is saturated, the pool's rejection handler decides what
        // happens to the task.
        this.executor.execute(runnable);
    }

    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.executor.invokeAll(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isShutdown() {
        return this.executor.isShutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future<?> submit(Runnable runnable) {
        return this.executor.submit(runnable);
    }

    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        // Tasks still unfinished when the timeout expires are cancelled, and the returned futures
        // follow the collection's iteration order.
        return this.executor.invokeAll(collection, timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        // Returns the result of one task that completed without throwing, or throws
        // ExecutionException when none did.
        return this.executor.invokeAny(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isTerminated() {
        return this.executor.isTerminated();
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable, Object result) {
        return this.executor.submit(runnable, result);
    }

    @Override // java.util.concurrent.ExecutorService
    public final List shutdownNow() {
        // The returned list holds queued tasks that never started, while running tasks are only
        // interrupted.
        return this.executor.shutdownNow();
    }

    @Override // java.lang.Object
    public final String toString() {
        // Delegating toString makes logs show the pool's own state and counts.
        return this.executor.toString();
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.executor.invokeAny(collection, timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final <T> Future<T> submit(Callable<T> callable) {
        return this.executor.submit(callable);
    }

    @Override // java.util.concurrent.ExecutorService
    public final void shutdown() {
        this.executor.shutdown();
    }
}
