package calls;

import java.util.ArrayDeque;

/**
 * A call that hands its results to one listener at a time: currentListener is the one now served,
 * finishCurrent ends its turn and moves on to the next queued listener, if any.
 */
public class PendingCall {
    public final ArrayDeque<Object> queued = new ArrayDeque<>();
    public Object currentListener;

    public void finishCurrent() {
        currentListener = queued.pollFirst();
    }
}
