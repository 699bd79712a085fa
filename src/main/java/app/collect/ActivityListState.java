package app.collect;

/**
 * An immutable map kept as one flat array (key of entry i at entries[2i], value at entries[2i + 1]);
 * extras is the number of entries. ImmutableKeySet asks it for membership and size.
 */
public final class ActivityListState {
    public final Object[] entries;
    public final int extras;

    public ActivityListState(Object[] entries, int extras) {
        this.entries = entries;
        this.extras = extras;
    }

    /** The value of key, or null when it has none. */
    public Object get(Object key) {
        if (key == null) {
            return null;
        }
        for (int i = 0; i < extras; i++) {
            if (key.equals(entries[i + i])) {
                return entries[i + i + 1];
            }
        }
        return null;
    }
}
