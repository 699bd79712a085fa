package app.paging;

/**
 * One entry of a slice: count slots starting at index. index is null for an entry read from the
 * start of the source. key is the entry's own key, null where the slice builds the entry itself.
 */
public final class Pair {
    public final int count;
    public final Object key;
    public final Integer index;

    public Pair(int count, Object key, Integer index) {
        this.count = count;
        this.key = key;
        this.index = index;
    }
}
