package channels;

import app.reflect.Internals;

import kotlinx.coroutines.channels.BufferedChannelKt;

/**
 * BufferedChannel's segment size and the cell states that ChannelSegment compares against. They are
 * kotlinx.coroutines' own objects (compared by identity), most of them private to BufferedChannelKt,
 * so they are read from there; WaiterEB is a private class and is known by its Class.
 */
final class Bounds {
    private static final String CHANNEL = "kotlinx.coroutines.channels.BufferedChannelKt";

    static final int TOP = BufferedChannelKt.SEGMENT_SIZE;

    /** A sender's cell cancelled (INTERRUPTED_SEND). */
    static final Object STATE_CANCELLED = Internals.getStatic(CHANNEL, "INTERRUPTED_SEND");
    /** A receiver's cell cancelled (INTERRUPTED_RCV). */
    static final Object STATE_RESUMED = Internals.getStatic(CHANNEL, "INTERRUPTED_RCV");
    /** Being resumed by expandBuffer (RESUMING_BY_EB). */
    static final Object STATE_SKIP = Internals.getStatic(CHANNEL, "RESUMING_BY_EB");
    /** Being resumed by a receiver (RESUMING_BY_RCV). */
    static final Object STATE_TAKEN = Internals.getStatic(CHANNEL, "RESUMING_BY_RCV");
    /** The element was taken (DONE_RCV). */
    static final Object STATE_WAITING = Internals.getStatic(CHANNEL, "DONE_RCV");
    static final Object STATE_BUFFERED = BufferedChannelKt.BUFFERED;
    static final Object STATE_IDLE = BufferedChannelKt.getCHANNEL_CLOSED();

    static final Class<?> WAITER_HOLDER;

    static {
        try {
            WAITER_HOLDER = Class.forName("kotlinx.coroutines.channels.WaiterEB");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Bounds() {
    }
}
