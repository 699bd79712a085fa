package app.ui3;

/**
 * The keys (offset 0) or the values (offset 1) of a table that holds keys and values
 * alternately, as a read-only list.
 */
public final class ImmutableList extends ImmutableSetView {
    public final int offset;
    public final Object[] table;

    public ImmutableList(int offset, Object[] table) {
        this.offset = offset;
        this.table = table;
    }

    @Override
    public Object get(int index) {
        ListChecks.checkIndex(index, size());
        return table[2 * index + offset];
    }

    @Override
    public int size() {
        return table.length / 2;
    }
}
