package mappings;

import kotlin.Lazy;

/** One entry handed to a mapper: its key, read through getValue(), and its raw value. */
public final class MappingEntry {
    public final Lazy key;
    public final Object value;

    public MappingEntry(Lazy key, Object value) {
        this.key = key;
        this.value = value;
    }
}
