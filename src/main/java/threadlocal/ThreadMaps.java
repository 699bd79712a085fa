package threadlocal;

/** The empty thread-value map and the id of the calling thread. */
public final class ThreadMaps {
    public static final ThreadValueMap EMPTY = new ThreadValueMap(0, new long[0], new Object[0]);

    private ThreadMaps() {}

    public static long currentThreadId() {
        return Thread.currentThread().getId();
    }
}
