package app.tree;

/**
 * The order in which a node was placed among its siblings.
 */
public final class NodeOrder {
    public int placeOrder;

    /** Lower keys were placed first. */
    public int sortKey() {
        return placeOrder;
    }
}
