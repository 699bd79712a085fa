package maps;

/**
 * An open-addressing hash map from objects to objects. Each slot has a control byte in metadata,
 * eight to a long with the lowest byte first: 0x80 for an empty slot, 0xFE for a removed one and
 * the low seven bits of the key's hash for a full one, so a byte below 128 marks a full slot. The
 * capacity is a power of two less one; the byte after the last slot is a sentinel (0xFF) and
 * metadata holds one long more than the slots need, so a scan of the groups up to the last but
 * one long, eight slots a group and seven in the last, visits every slot once.
 */
public final class ObjectMap {
    public static final int EMPTY = 0x80;
    public static final int DELETED = 0xFE;
    public static final int SENTINEL = 0xFF;

    public long[] metadata;
    public Object[] keys;
    public Object[] values;
    public int capacity;
    public int size;
    /** Removed slots not yet reused; they count against the growth limit until a rehash. */
    public int deleted;

    public ObjectMap() {
        init(7);
    }

    public final void init(int capacity) {
        this.capacity = capacity;
        this.keys = new Object[capacity];
        this.values = new Object[capacity];
        this.metadata = new long[(capacity + 1) / 8 + 1];
        java.util.Arrays.fill(metadata, 0x8080808080808080L);
        setControl(capacity, SENTINEL);
        this.size = 0;
        this.deleted = 0;
    }

    public final int control(int index) {
        return (int) (metadata[index >> 3] >>> ((index & 7) << 3)) & 0xFF;
    }

    public final void setControl(int index, int value) {
        int shift = (index & 7) << 3;
        metadata[index >> 3] = (metadata[index >> 3] & ~(0xFFL << shift)) | ((long) value << shift);
    }

    public static int hash(Object key) {
        int h = (key == null ? 0 : key.hashCode()) * 0xCC9E2D51;
        return h ^ (h << 16);
    }

    /** The slot that holds key, or -1. */
    public final int findExisting(Object key) {
        int hash = hash(key);
        int h2 = hash & 0x7F;
        int index = (hash >>> 7) % capacity;
        for (int probes = 0; probes < capacity; probes++) {
            int c = control(index);
            if (c == EMPTY) {
                return -1;
            }
            if (c == h2 && java.util.Objects.equals(keys[index], key)) {
                return index;
            }
            index = index + 1 == capacity ? 0 : index + 1;
        }
        return -1;
    }

    /**
     * The slot that holds key. A key not in the map gets a free slot, marked full and counted in
     * size, and the result is ~slot: the caller stores the key and its value there.
     */
    public final int findIndex(Object key) {
        int found = findExisting(key);
        if (found >= 0) {
            return found;
        }
        if (size + deleted + 1 > capacity * 7 / 8) {
            // Doubles when the map is over half full; otherwise only clears the removed slots.
            rehash(size + 1 > capacity / 2 ? capacity * 2 + 1 : capacity);
        }
        int hash = hash(key);
        int index = (hash >>> 7) % capacity;
        while (control(index) < 0x80) {
            index = index + 1 == capacity ? 0 : index + 1;
        }
        if (control(index) == DELETED) {
            deleted--;
        }
        setControl(index, hash & 0x7F);
        size++;
        return ~index;
    }

    public final void rehash(int newCapacity) {
        Object[] oldKeys = keys;
        Object[] oldValues = values;
        int oldCapacity = capacity;
        long[] oldMetadata = metadata;
        init(newCapacity);
        for (int i = 0; i < oldCapacity; i++) {
            int c = (int) (oldMetadata[i >> 3] >>> ((i & 7) << 3)) & 0xFF;
            if (c < 0x80) {
                int index = ~findIndex(oldKeys[i]);
                keys[index] = oldKeys[i];
                values[index] = oldValues[i];
            }
        }
    }

    public final Object get(Object key) {
        int index = findExisting(key);
        return index < 0 ? null : values[index];
    }

    public final Object put(Object key, Object value) {
        int index = findIndex(key);
        if (index < 0) {
            index = ~index;
            keys[index] = key;
        }
        Object previous = values[index];
        values[index] = value;
        return previous;
    }

    /** Removes key and gives the value it held, or null. */
    public final Object remove(Object key) {
        int index = findExisting(key);
        return index < 0 ? null : removeAt(index);
    }

    /** Empties a full slot and gives the value it held. */
    public final Object removeAt(int index) {
        Object previous = values[index];
        setControl(index, DELETED);
        keys[index] = null;
        values[index] = null;
        size--;
        deleted++;
        return previous;
    }

    public final boolean isEmpty() {
        return size == 0;
    }
}
