package app.community;

import app.util.ObjectRef;

/**
 * What the beyond-bounds callback is handed after each step: the list, the interval grown so far
 * (held in interval.accentColor) and the direction of the search. DEFAULT_SCOPE of ItemListNode
 * has no list and so never has more content.
 */
public final class IntervalScope {
    public final ItemListNode node;
    public final ObjectRef interval;
    public final int direction;

    public IntervalScope(ItemListNode node, ObjectRef interval, int direction) {
        this.node = node;
        this.interval = interval;
        this.direction = direction;
    }

    /** Whether the list holds more items past the interval in the direction of the search. */
    public boolean getHasMoreContent() {
        return node != null && node.hasMore((ItemInterval) interval.accentColor, direction);
    }
}
