/*
 * Creates threads named glide-<prefix>-thread-<n>, each running its task through a HandlerPostTask
 * built from this factory and the runnable.
 */
package app.threading;

import com.bumptech.glide.load.engine.executor.GlideExecutor.UncaughtThrowableStrategy;
import java.lang.Thread;

import app.handler.HandlerPostTask;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final boolean daemon;
    public final AtomicInteger threadCount = new AtomicInteger();

    public NamedThreadFactory(UncaughtThrowableStrategy uncaughtThrowableStrategy, String namePrefix, boolean daemon) {
        this.namePrefix = namePrefix;
        this.daemon = daemon;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        HandlerPostTask handlerPostTask = new HandlerPostTask((byte) 8, this, runnable, false);
        Thread thread = new Thread(handlerPostTask);
        // getAndIncrement starts at 0 and is atomic. With prefix disk, concurrent calls yield
        // glide-disk-thread-0, glide-disk-thread-1 and so on without repeats.
        thread.setName("glide-" + this.namePrefix + "-thread-" + this.threadCount.getAndIncrement());
        return thread;
    }
}
