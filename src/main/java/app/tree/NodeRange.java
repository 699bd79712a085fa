package app.tree;

/**
 * A range of item indexes that a collection node holds, start and end included.
 */
public final class NodeRange {
    public final int start;
    public final int end;

    public NodeRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
