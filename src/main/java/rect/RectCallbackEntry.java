package rect;

import androidx.collection.MutableIntObjectMap;

import app.modifier.NodeKind;

import kotlin.jvm.functions.Function1;

/**
 * One rect callback registered under a layout node id. Entries of the same id form a chain
 * through {@link #next}; the registry holds the head.
 */
public final class RectCallbackEntry {
    public final CallbackRegistry registry;
    public final int id;
    public final NodeKind node;
    public final Function1 callback;
    public RectCallbackEntry next;

    public RectCallbackEntry(CallbackRegistry registry, int id, NodeKind node, Function1 callback) {
        this.registry = registry;
        this.id = id;
        this.node = node;
        this.callback = callback;
    }

    /** Takes this entry out of its id's chain; the rest of the chain stays registered. */
    public void cancel() {
        MutableIntObjectMap entries = registry.entries;
        RectCallbackEntry head = (RectCallbackEntry) entries.get(id);
        if (head == null) {
            return;
        }
        if (head == this) {
            if (next != null) {
                entries.put(id, next);
            } else {
                entries.remove(id);
            }
        } else {
            RectCallbackEntry previous = head;
            while (previous.next != null && previous.next != this) {
                previous = previous.next;
            }
            if (previous.next == this) {
                previous.next = next;
            }
        }
        next = null;
    }
}
