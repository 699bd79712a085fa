package app.community;

/**
 * A run of list items, start to end inclusive, that a list keeps composed beyond its visible
 * bounds (app.ui2.BeyondBoundsLayout grows it one item at a time).
 */
public final class ItemInterval {
    public final int start;
    public final int end;

    public ItemInterval(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
