package threadlocal;

import android.os.Looper;

/** The id of the main (UI) thread, or -1 when there is no main looper. */
public final class MainThread {
    public static final long ID = mainThreadId();

    private MainThread() {}

    private static long mainThreadId() {
        try {
            return Looper.getMainLooper().getThread().getId();
        } catch (Exception e) {
            return -1L;
        }
    }
}
