package lazygrid;

/** A grid's scroll state as the load-more check reads it. */
public abstract class GridStateBase {
    /** The index of the last visible item, or -1 when none is visible. */
    public abstract int lastVisibleIndex();
}
