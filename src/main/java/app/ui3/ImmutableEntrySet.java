package app.ui3;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * A read-only set view of a one-entry map. Kind 0 is the entry set, over the map's alternating
 * key/value table (delegate); kind 1 is the key set, over the list of keys (delegate).
 */
public final class ImmutableEntrySet extends AbstractSet {
    public final Map map;
    public final Object delegate;
    public final byte kind;

    public ImmutableEntrySet(Map map, Object delegate, byte kind) {
        this.map = map;
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public boolean contains(Object o) {
        switch (kind) {
            case 0:
                if (!(o instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) o;
                Object value = map.get(entry.getKey());
                return value != null && Objects.equals(value, entry.getValue());
            default:
                return map.get(o) != null;
        }
    }

    @Override
    public Iterator iterator() {
        switch (kind) {
            case 0:
                return new EntryList(this).iterator();
            default:
                return ((ImmutableSetView) delegate).iterator();
        }
    }

    @Override
    public int size() {
        return map.size();
    }
}
