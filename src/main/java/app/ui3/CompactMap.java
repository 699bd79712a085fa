package app.ui3;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

/**
 * A hash map kept in three parallel arrays (entries, keys, values) and a small open table of
 * bucket heads. Buckets and links hold an entry's index + 1, 0 ends a chain, and each entries cell
 * keeps the high hash bits above the table mask together with the link. Removing an entry moves
 * the last one into its slot, so the arrays stay dense and indexes of other entries may change.
 *
 * The low 5 bits of metadata hold log2 of the table size; every structural change adds 32 to it.
 * modCount holds the number of mappings. The arrays are made on the first put.
 */
public final class CompactMap {
    /** Returned by indexOfKey when the key was absent. */
    public static final Object NOT_FOUND = new Object();

    /** Arrays start at this size, the table at 4 buckets. */
    private static final int DEFAULT_SIZE = 3;

    /** Bucket heads (byte[], short[] or int[] as CompactHashTable makes them), or a delegate Map. */
    public Object table;
    public int[] entries;
    public Object[] keys;
    public Object[] values;
    public int metadata;
    public int modCount;

    public CompactMap() {
    }

    /** The Map every call goes to instead of the arrays, or null while the arrays are in use. */
    public Map delegate() {
        return table instanceof Map ? (Map) table : null;
    }

    /** True until the first put has made the table and the arrays. */
    public boolean isFull() {
        return table == null;
    }

    /** The table mask: table size - 1. */
    public int hash() {
        return (1 << (metadata & 31)) - 1;
    }

    public int[] entries() {
        return entries;
    }

    public Object[] keys() {
        return keys;
    }

    public Object[] values() {
        return values;
    }

    public Object[] valueArray() {
        return values;
    }

    public int size() {
        Map delegate = delegate();
        return delegate != null ? delegate.size() : modCount;
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    /** Index of key's entry, or -1 if absent. */
    public int indexOf(Object key) {
        if (isFull()) {
            return -1;
        }
        int hash = HashMixer.smearHash(key);
        int mask = hash();
        int next = CompactHashTable.getElement(hash & mask, table);
        if (next == 0) {
            return -1;
        }
        int prefix = hash & ~mask;
        do {
            int index = next - 1;
            int entry = entries[index];
            if ((entry & ~mask) == prefix && NullSafeEquality.equalsNullSafe(key, keys[index])) {
                return index;
            }
            next = entry & mask;
        } while (next != 0);
        return -1;
    }

    public boolean containsKey(Object key) {
        Map delegate = delegate();
        return delegate != null ? delegate.containsKey(key) : indexOf(key) != -1;
    }

    public Object get(Object key) {
        Map delegate = delegate();
        if (delegate != null) {
            return delegate.get(key);
        }
        int index = indexOf(key);
        return index == -1 ? null : values[index];
    }

    /** Maps key to value and returns the value it replaced, or null for a new key. */
    public Object put(Object key, Object value) {
        if (isFull()) {
            allocArrays();
        }
        Map delegate = delegate();
        if (delegate != null) {
            return delegate.put(key, value);
        }
        int newIndex = modCount;
        int newSize = newIndex + 1;
        int hash = HashMixer.smearHash(key);
        int mask = hash();
        int tableIndex = hash & mask;
        int next = CompactHashTable.getElement(tableIndex, table);
        if (next == 0) {
            if (newSize > mask) {
                mask = resizeTable(mask, newCapacity(mask), hash, newIndex);
            } else {
                CompactHashTable.setElement(tableIndex, newIndex + 1, table);
            }
        } else {
            int prefix = hash & ~mask;
            int index;
            int entry;
            do {
                index = next - 1;
                entry = entries[index];
                if ((entry & ~mask) == prefix && NullSafeEquality.equalsNullSafe(key, keys[index])) {
                    Object old = values[index];
                    values[index] = value;
                    return old;
                }
                next = entry & mask;
            } while (next != 0);
            if (newSize > mask) {
                mask = resizeTable(mask, newCapacity(mask), hash, newIndex);
            } else {
                entries[index] = (entry & ~mask) | ((newIndex + 1) & mask);
            }
        }
        resizeMeMaybe(newSize);
        entries[newIndex] = hash & ~mask;
        keys[newIndex] = key;
        values[newIndex] = value;
        modCount = newSize;
        metadata += 32;
        return null;
    }

    /**
     * Removes key and returns the value it held, or NOT_FOUND if it was absent, so a key mapped to
     * null is told apart from a missing one.
     */
    public Object indexOfKey(Object key) {
        Map delegate = delegate();
        if (delegate != null) {
            return delegate.containsKey(key) ? delegate.remove(key) : NOT_FOUND;
        }
        if (isFull()) {
            return NOT_FOUND;
        }
        int mask = hash();
        int index = CompactHashTable.findEntry(key, null, mask, table, entries, keys, null);
        if (index == -1) {
            return NOT_FOUND;
        }
        Object old = values[index];
        removeEntry(index, mask);
        modCount--;
        metadata += 32;
        return old;
    }

    public Object remove(Object key) {
        Object old = indexOfKey(key);
        return old == NOT_FOUND ? null : old;
    }

    /**
     * Fills slot index, already unlinked from its bucket, with the last entry and relinks that
     * one. The caller lowers modCount afterwards.
     */
    public void removeEntry(int index, int mask) {
        int last = size() - 1;
        if (index < last) {
            Object key = keys[last];
            keys[index] = key;
            values[index] = values[last];
            keys[last] = null;
            values[last] = null;
            entries[index] = entries[last];
            entries[last] = 0;
            int tableIndex = HashMixer.smearHash(key) & mask;
            int next = CompactHashTable.getElement(tableIndex, table);
            int lastNext = last + 1;
            if (next == lastNext) {
                CompactHashTable.setElement(tableIndex, index + 1, table);
            } else {
                int prev;
                int entry;
                do {
                    prev = next - 1;
                    entry = entries[prev];
                    next = entry & mask;
                } while (next != lastNext);
                entries[prev] = (entry & ~mask) | ((index + 1) & mask);
            }
        } else {
            keys[index] = null;
            values[index] = null;
            entries[index] = 0;
        }
    }

    public void clear() {
        if (isFull()) {
            return;
        }
        metadata += 32;
        Map delegate = delegate();
        if (delegate != null) {
            delegate.clear();
            return;
        }
        Arrays.fill(keys, 0, modCount, null);
        Arrays.fill(values, 0, modCount, null);
        Arrays.fill(entries, 0, modCount, 0);
        if (table instanceof byte[]) {
            Arrays.fill((byte[]) table, (byte) 0);
        } else if (table instanceof short[]) {
            Arrays.fill((short[]) table, (short) 0);
        } else {
            Arrays.fill((int[]) table, 0);
        }
        modCount = 0;
    }

    /** Live view of the keys; removing from it removes the mapping. */
    public Set keySet() {
        return new MapView(this, (byte) 1);
    }

    /** Live view of the mappings as Map.Entry objects. */
    public Set entrySet() {
        return new MapView(this, (byte) 0);
    }

    private void allocArrays() {
        table = CompactHashTable.createTable(4);
        setMask(3);
        entries = new int[DEFAULT_SIZE];
        keys = new Object[DEFAULT_SIZE];
        values = new Object[DEFAULT_SIZE];
    }

    private void setMask(int mask) {
        int bits = 32 - Integer.numberOfLeadingZeros(mask);
        metadata = (metadata & ~31) | (bits & 31);
    }

    /** The next table size: 4 times as large while small, else twice. */
    private static int newCapacity(int mask) {
        return (mask < 32 ? 4 : 2) * (mask + 1);
    }

    /** Grows the arrays by half (at least one slot) when newSize no longer fits. */
    private void resizeMeMaybe(int newSize) {
        int length = entries.length;
        if (newSize > length) {
            int capacity = (length + Math.max(1, length >>> 1)) | 1;
            entries = Arrays.copyOf(entries, capacity);
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
    }

    /**
     * Rehashes every chain into a table of the given capacity, first linking the entry about to be
     * added at newIndex, and returns the new mask.
     */
    private int resizeTable(int oldMask, int capacity, int newHash, int newIndex) {
        Object newTable = CompactHashTable.createTable(capacity);
        int newMask = capacity - 1;
        CompactHashTable.setElement(newHash & newMask, newIndex + 1, newTable);
        Object oldTable = table;
        for (int oldIndex = 0; oldIndex <= oldMask; oldIndex++) {
            int oldNext = CompactHashTable.getElement(oldIndex, oldTable);
            while (oldNext != 0) {
                int index = oldNext - 1;
                int oldEntry = entries[index];
                int hash = (oldEntry & ~oldMask) | oldIndex;
                int newTableIndex = hash & newMask;
                int newNext = CompactHashTable.getElement(newTableIndex, newTable);
                CompactHashTable.setElement(newTableIndex, oldNext, newTable);
                entries[index] = (hash & ~newMask) | (newNext & newMask);
                oldNext = oldEntry & oldMask;
            }
        }
        table = newTable;
        setMask(newMask);
        return newMask;
    }
}
