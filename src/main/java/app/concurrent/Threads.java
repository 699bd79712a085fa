package app.concurrent;

import java.util.concurrent.atomic.AtomicBoolean;

/** Small thread helpers: set a stop flag, interrupt a worker thread (null means none). */
public final class Threads {

    private Threads() {
    }

    public static void setFlag(AtomicBoolean flag, boolean value) {
        flag.set(value);
    }

    public static void interrupt(Thread thread) {
        if (thread != null) {
            thread.interrupt();
        }
    }
}
