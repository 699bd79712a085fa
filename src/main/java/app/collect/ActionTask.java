package app.collect;

/**
 * An immutable map kept as one flat array: the key of entry i at entries[2i], its value at
 * entries[2i + 1]; length is the number of entries. EntryListView lists its entries.
 */
public final class ActionTask {
    public final Object[] entries;
    public final int length;

    public ActionTask(Object[] entries, int length) {
        this.entries = entries;
        this.length = length;
    }
}
