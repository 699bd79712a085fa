/*
 * Exposes one lazily created, process-wide TaskExecutor that passes disk work, main-thread posts
 * and the main-thread check to its WorkerPool. The static executor reaches that same pool through
 * getInstance.
 */
package app.core;

import androidx.arch.core.executor.TaskExecutor;

public final class Dispatchers extends TaskExecutor {
    public static volatile Dispatchers instance;

    public static final SwitchExecutor executor = new SwitchExecutor((byte) 0);

    public final WorkerPool workers = new WorkerPool();

    /**
     * Double-checked locking: the volatile read lets later calls skip the lock, and the second
     * null check under the lock keeps two racing first callers from each creating an instance.
     */
    public static Dispatchers getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (Dispatchers.class) {
            if (instance == null) {
                instance = new Dispatchers();
            }
            return instance;
        }
    }

    @Override
    public final void executeOnDiskIO(Runnable runnable) {
        workers.executeOnDiskIO(runnable);
    }

    @Override
    public final void postToMainThread(Runnable runnable) {
        workers.postToMainThread(runnable);
    }

    @Override
    public final boolean isMainThread() {
        return workers.isMainThread();
    }
}
