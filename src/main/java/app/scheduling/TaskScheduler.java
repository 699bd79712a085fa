package app.scheduling;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs small background jobs, such as event logging, off the calling thread, and builds the
 * error that encoders throw for a value they cannot write.
 */
public final class TaskScheduler {

    private static Handler handler;

    private TaskScheduler() {
    }

    /** The error for a value of a type that has no encoder. */
    public static RuntimeException toThrowable(Object value) {
        return new IllegalArgumentException("Couldn't find encoder for type "
                + (value == null ? "null" : value.getClass().getCanonicalName()));
    }

    /**
     * Posts task to the shared background thread. kind tells what the task is for (1 is event
     * logging); every kind runs on the same thread in the order posted.
     */
    public static synchronized void schedule(int kind, Runnable task) {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("TaskScheduler");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        handler.post(task);
    }
}
