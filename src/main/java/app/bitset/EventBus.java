package app.bitset;

import java.util.Collections;
import java.util.List;

/**
 * The shared list of event listeners. Each listener is a Function1 that ActionRouter invokes with
 * the event while holding lock. The list is never changed in place: a change replaces it with a
 * new list under lock, so a reader that took the old list keeps a stable copy.
 */
public final class EventBus {
    public static final Object lock = new Object();

    public static List listeners = Collections.emptyList();

    private EventBus() {
    }
}
