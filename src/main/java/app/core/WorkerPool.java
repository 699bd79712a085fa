/*
 * Backs Dispatchers with a four-thread pool for background work and a main-looper handler that is
 * made lazily. createHandler picks how that handler is built from the SDK level, and isMainThread
 * compares the current thread with the main looper's thread.
 */
package app.core;

import androidx.arch.core.executor.TaskExecutor;

import android.os.Handler;

public final class WorkerPool extends TaskExecutor {
    public final Object lock = new Object();

    public volatile Handler handler;

    /**
     * Four fixed threads are made by the BarcodeDetectorInterface factory; tasks beyond four wait
     * in the pool's unbounded queue.
     */
    public final java.util.concurrent.ExecutorService executorService = java.util.concurrent.Executors.newFixedThreadPool(
            4,
            new BarcodeDetectorInterface((byte) 0)
    );

    /**
     * Returns an asynchronous handler on API 28 and above; on older levels it reaches the hidden
     * (Looper, Callback, boolean) constructor by reflection and passes true for async.
     */
    public static android.os.Handler createHandler(android.os.Looper looper) {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return SdkCompat.createMainHandler(looper);
        }
        try {
            java.lang.reflect.Constructor<Handler> ctor =
                    android.os.Handler.class.getDeclaredConstructor(
                            android.os.Looper.class, android.os.Handler.Callback.class, boolean.class);
            return ctor.newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            // If the hidden constructor is missing, inaccessible or throws, the result is an
            // ordinary synchronous handler, so posting still works.
            return new android.os.Handler(looper);
        } catch (java.lang.reflect.InvocationTargetException e) {
            return new android.os.Handler(looper);
        }
    }

    @Override
    public final void executeOnDiskIO(Runnable runnable) {
        executorService.execute(runnable);
    }

    /**
     * The main-thread handler is made on first use, under the lock, so two threads posting at
     * once share one handler.
     */
    @Override
    public final void postToMainThread(Runnable runnable) {
        if (handler == null) {
            synchronized (lock) {
                if (handler == null) {
                    handler = createHandler(android.os.Looper.getMainLooper());
                }
            }
        }
        handler.post(runnable);
    }

    @Override
    public final boolean isMainThread() {
        // True only when the calling thread is the main looper's thread.
        return android.os.Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
