package app.ranking.sum;

/**
 * A scrollable semantics node found by the tree walk, with its nesting depth, its bounds and the
 * coordinator they were computed from.
 */
public final class RankedEntry {
    public final Object node;
    public final int depth;
    public final Object bounds;
    public final Object coordinator;

    public RankedEntry(Object node, int depth, Object bounds, Object coordinator) {
        this.node = node;
        this.depth = depth;
        this.bounds = bounds;
        this.coordinator = coordinator;
    }
}
