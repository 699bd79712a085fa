package rect;

import androidx.collection.MutableIntObjectMap;

/**
 * The rect callbacks of one tracker: for each layout node id, the head of its chain of entries.
 */
public final class CallbackRegistry {
    public final MutableIntObjectMap entries = new MutableIntObjectMap();

    /** Runs every callback registered under id, in registration order, with its node. */
    public void fire(int id) {
        RectCallbackEntry entry = (RectCallbackEntry) entries.get(id);
        while (entry != null) {
            // Read before the call: a callback may cancel its own entry.
            RectCallbackEntry next = entry.next;
            entry.callback.invoke(entry.node);
            entry = next;
        }
    }
}
