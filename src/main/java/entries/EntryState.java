package entries;

/**
 * An entry with its position and flags. copy works as a Kotlin data-class copy with defaults:
 * each set bit of mask (1 entry, 2 index, 4 flags, 8 tag) keeps the old value of that field.
 */
public final class EntryState {
    public final Entry entry;
    public final int index;
    public final int flags;
    public final Object tag;

    public EntryState(Entry entry, int index, int flags, Object tag) {
        this.entry = entry;
        this.index = index;
        this.flags = flags;
        this.tag = tag;
    }

    public static EntryState copy(EntryState state, Entry entry, int index, int mask) {
        return new EntryState((mask & 1) != 0 ? state.entry : entry,
                (mask & 2) != 0 ? state.index : index,
                state.flags, state.tag);
    }
}
