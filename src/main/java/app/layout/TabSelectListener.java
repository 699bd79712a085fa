package app.layout;

/**
 * One coordinator of a node's modifier chain. Coordinators form a doubly linked list: each
 * holds the coordinator laid out around it (contentLayout) and the one inside it (parent), and
 * the chain relinks these two fields when a node is added or removed.
 */
public abstract class TabSelectListener {
    public TabSelectListener contentLayout;
    public TabSelectListener parent;

    /** The owner of the layout node this coordinator belongs to; null where it has none. */
    public Object owner() {
        return null;
    }
}
