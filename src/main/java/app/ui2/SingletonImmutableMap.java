/*
 * Read-only Map that holds exactly one entry, with the key at table[0] and the value at table[1].
 * get compares against table[0] directly. The entry, key and value views are built lazily from
 * table and cached in transient fields, which hashCode, equals and toString reuse. put, putAll,
 * remove and clear throw UnsupportedOperationException. The two kind branches of each method
 * behave alike except in hashCode.
 */
package app.ui2;

import app.ui3.CollectionHashes;
import app.ui3.ImmutableEntrySet;
import app.ui3.ImmutableList;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class SingletonImmutableMap implements Map, Serializable {

    /**
     * Selects the branch in each method; only hashCode differs between kind 0 and the other
     * values.
     */
    public final byte kind;

    /**
     * Key at index 0 and value at index 1, both expected non-null; this array is also passed to
     * the view constructors.
     */
    public final Object[] table;

    /**
     * Shared by entrySet, hashCode, equals and toString; being transient, it is null after
     * deserialization and is rebuilt on first use.
     */
    public transient AbstractCollection entrySetCache;
    /**
     * Filled only by keySet, which wraps an ImmutableList built over table with first argument 0
     * in an ImmutableEntrySet marked 1.
     */
    public transient AbstractCollection keySetCache;
    /**
     * Shared by values and containsValue, so whichever runs first creates the list the other then
     * reuses.
     */
    public transient AbstractCollection valuesCache;

    /**
     * Keeps the caller's array by reference, without copying, so later writes to it show through
     * get.
     */
    public SingletonImmutableMap(Object[] table, byte kind) {
        this.kind = kind;
        this.table = table;
    }

    @Override
    public final void clear() {
        // Both kinds reject mutation; the single entry is fixed at construction.
        switch (kind) {
            case 0 -> throw new UnsupportedOperationException();
            default -> throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        // Testing get against null works because a present key never yields null: a null stored
        // value makes get throw instead.
        switch (kind) {
            case 0 -> {
                return get(key) != null;
            }
            default -> {
                return get(key) != null;
            }
        }
    }

    @Override
    public final boolean containsValue(Object value) {
        // Matching goes through the cached value list's contains rather than a direct comparison
        // with table[1].
        switch (kind) {
            case 0 -> {
                var lv = (ImmutableList) valuesCache;
                if (lv == null) {
                    valuesCache = lv = new ImmutableList(1, table);
                }
                return lv.contains(value);
            }
            default -> {
                var lv = (ImmutableList) valuesCache;
                if (lv == null) {
                    valuesCache = lv = new ImmutableList(1, table);
                }
                return lv.contains(value);
            }
        }
    }

    @Override
    public final Set entrySet() {
        // The entry view over this map and table is built on the first call and returned as the
        // same object afterwards; hashCode fills the same cache.
        switch (kind) {
            case 0 -> {
                var lv = (ImmutableEntrySet) entrySetCache;
                if (lv == null) {
                    entrySetCache = lv = new ImmutableEntrySet(this, table, (byte) 0);
                }
                return lv;
            }
            default -> {
                var lv = (ImmutableEntrySet) entrySetCache;
                if (lv == null) {
                    entrySetCache = lv = new ImmutableEntrySet(this, table, (byte) 0);
                }
                return lv;
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        // Defers to the entry set's equals against the other map's entrySet, as the Map contract
        // defines equality, so any map type holding the same single pair can compare equal.
        switch (kind) {
            case 0 -> {
                if (this == o) return true;
                if (o instanceof Map) {
                    var m = (Map) o;
                    var lm = entrySet();
                    return lm.equals(m.entrySet());
                }
                return false;
            }
            default -> {
                if (this == o) return true;
                if (o instanceof Map) {
                    var m = (Map) o;
                    var lm = entrySet();
                    return lm.equals(m.entrySet());
                }
                return false;
            }
        }
    }

    @Override
    public final Object get(Object key) {
        // A null key gives null without touching table. Otherwise table[0].equals(key) decides,
        // and on a match requireNonNull throws NullPointerException if table[1] is null. E.g.
        // table {"a", 1}: get("a") gives 1 and get("b") gives null.
        switch (kind) {
            case 0 -> {
                final var lt = this.table;
                Object val;
                if (key != null) {
                    var k = lt[0];
                    val = k.equals(key) ? Objects.requireNonNull(lt[1]) : null;
                } else val = null;
                return val != null ? val : null;
            }
            default -> {
                final var lt = this.table;
                Object val;
                if (key != null) {
                    var k = (Object) lt[0];
                    val = Objects.requireNonNull(k).equals(key) ? Objects.requireNonNull(lt[1]) : null;
                } else val = null;
                return val != null ? val : null;
            }
        }
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // Since get yields null only for an absent or null key, defaultValue comes back exactly
        // then; e.g. table {"a", 1}: getOrDefault("b", 0) gives 0.
        switch (kind) {
            case 0 -> {
                Object mappedValue = get(key);
                return (mappedValue != null) ? mappedValue : defaultValue;
            }
            default -> {
                Object mappedValue = get(key);
                return (mappedValue != null) ? mappedValue : defaultValue;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Kind 0 follows the Map contract by summing entry hash codes, counting null entries as 0,
        // so with one entry the result is that entry's hash code. Other kinds hand the same cached
        // entry set to CollectionHashes.hash.
        switch (kind) {
            case 0 -> {
                var entries = (ImmutableEntrySet) entrySetCache;
                if (entries == null) {
                    entrySetCache = entries = new ImmutableEntrySet(this, table, (byte) 0);
                }
                int h = 0;
                for (var e : entries) {
                    h += e != null ? e.hashCode() : 0;
                }
                return h;
            }
            default -> {
                var entries = (ImmutableEntrySet) entrySetCache;
                if (entries == null) {
                    entrySetCache = entries = new ImmutableEntrySet(this, table, (byte) 0);
                }
                return CollectionHashes.hash(entries);
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        // Fixed at false, matching size 1.
        switch (kind) {
            case 0 -> {
                return false;
            }
            default -> {
                return false;
            }
        }
    }

    @Override
    public final Set keySet() {
        // Cached in keySetCache, separate from the entry view, and created on the first call.
        switch (kind) {
            case 0 -> {
                var lv = (ImmutableEntrySet) keySetCache;
                if (lv == null) {
                    var arrayView = new ImmutableList(0, table);
                    keySetCache = lv = new ImmutableEntrySet(this, arrayView, (byte) 1);
                }
                return lv;
            }
            default -> {
                var lv = (ImmutableEntrySet) keySetCache;
                if (lv == null) {
                    var imv = new ImmutableList(0, table);
                    keySetCache = lv = new ImmutableEntrySet(this, imv, (byte) 1);
                }
                return lv;
            }
        }
    }

    @Override
    public final Object put(Object key, Object value) {
        switch (kind) {
            case 0 -> throw new UnsupportedOperationException();
            default -> throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void putAll(Map m) {
        switch (kind) {
            case 0 -> throw new UnsupportedOperationException();
            default -> throw new UnsupportedOperationException();
        }
    }

    @Override
    public final Object remove(Object key) {
        switch (kind) {
            case 0 -> throw new UnsupportedOperationException();
            default -> throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int size() {
        // Always 1, because no method can add or remove entries.
        switch (kind) {
            case 0 -> {
                return 1;
            }
            default -> {
                return 1;
            }
        }
    }

    @Override
    public final String toString() {
        // Writes the entries as {key=value}, putting ", " before every entry after the first; e.g.
        // key "a" and value 1 give "{a=1}". The capacity expression evaluates to 8, a starting
        // size that the builder grows as needed.
        switch (kind) {
            case 0 -> {
                var sb = new StringBuilder((int) Math.min(8L, 1073741824L));
                sb.append('{');
                {
                    var first = true;
                    for (var e : (Iterable<Map.Entry>) (ImmutableEntrySet) entrySet()) {
                        if (!first) {
                            sb.append(',').append(' ');
                        }
                        sb.append(e.getKey()).append('=').append(e.getValue());
                        first = false;
                    }
                }
                sb.append('}');
                return sb.toString();
            }
            default -> {
                var sb = new StringBuilder((int) Math.min(8L, 1073741824L));
                sb.append('{');
                {
                    var first = true;
                    for (var e : (Iterable<Map.Entry>) (ImmutableEntrySet) entrySet()) {
                        if (!first) {
                            sb.append(',').append(' ');
                        }
                        sb.append(e.getKey()).append('=').append(e.getValue());
                        first = false;
                    }
                }
                sb.append('}');
                return sb.toString();
            }
        }
    }

    @Override
    public final Collection values() {
        // Returns the cached list that containsValue also uses, creating it on first need.
        switch (kind) {
            case 0 -> {
                var lv = (ImmutableList) valuesCache;
                if (lv == null) {
                    valuesCache = lv = new ImmutableList(1, table);
                }
                return lv;
            }
            default -> {
                var lv = (ImmutableList) valuesCache;
                if (lv == null) {
                    valuesCache = lv = new ImmutableList(1, table);
                }
                return lv;
            }
        }
    }
}
