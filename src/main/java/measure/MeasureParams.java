package measure;

/**
 * The key to index mapping of one layout pass: where each item key sits in the item list.
 */
public interface MeasureParams {
    /** Index of the item with this key, or -1 when this pass has no such item. */
    int getIndex(Object key);
}
