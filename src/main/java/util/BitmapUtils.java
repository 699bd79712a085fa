package util;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory of the keep-alive service's scheduled executor: one named background thread that
 * does not keep the process alive by itself.
 */
public final class BitmapUtils implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "notification-keep-alive");
        thread.setDaemon(true);
        return thread;
    }
}
