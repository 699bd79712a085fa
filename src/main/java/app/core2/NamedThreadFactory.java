/*
 * Thread factory in which a delegate creates each thread, which is then renamed to a fixed prefix
 * plus a number from a counter shared through an IntResultHolder.
 */
package app.core2;

import app.holder.IntResultHolder;

import app.text.StringUtils;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final IntResultHolder counter;
    public final ThreadFactory delegate;
    public final String namePrefix;

    public NamedThreadFactory(ThreadFactory threadFactory, String str, IntResultHolder intResultHolder) {
        this.delegate = threadFactory;
        this.namePrefix = str;
        this.counter = intResultHolder;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.delegate.newThread(runnable);
        // getClass() throws NullPointerException if the delegate returned null, before any rename
        // is tried.
        thread.getClass();
        // COUNT_UPDATER increments atomically before the value is read, so the first thread gets 1
        // and no two threads get the same number; StringUtils.padStart pads it to width 2.
        thread.setName(this.namePrefix.concat(StringUtils.padStart(2, String.valueOf(IntResultHolder.COUNT_UPDATER.incrementAndGet(this.counter)))));
        return thread;
    }
}
