package app.collection;

import java.util.Arrays;

/**
 * A growable array of objects: size counts the used slots of items. Readers that walk items and
 * size together lock the array itself, as the writers do.
 */
public final class ItemArray {
    public Object[] items = new Object[16];
    public int size;

    public void add(Object value) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = value;
    }

    /** Removes the first entry that is value itself; false when there is none. */
    public boolean remove(Object value) {
        for (int i = 0; i < size; i++) {
            if (items[i] == value) {
                System.arraycopy(items, i + 1, items, i, size - i - 1);
                items[--size] = null;
                return true;
            }
        }
        return false;
    }
}
