package app.community;

/**
 * A measured item as handled by {@link LayoutBatch}.
 */
public interface ItemLayout {
    /** Stable identity of the item. */
    Object getKey();

    int getIndex();

    /** First lane the item occupies. */
    int getStartIndex();

    /** Number of lanes the item occupies. */
    int getSpanCount();

    /** Main-axis size added to each lane the item occupies. */
    int getSpanSize();

    /** Number of children. */
    int getChildCount();

    /** Offset of the child at {@code index}. */
    long getOffset(int index);

    /** The child at {@code index}. */
    Object getChild(int index);

    void layoutAt(int value, int x, int y);

    boolean isDirty();

    void invalidate();
}
