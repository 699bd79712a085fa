package app.collection;

import java.util.Arrays;
import java.util.Objects;

/**
 * A growable array of objects: size counts the used slots of content, which doubles when full.
 */
public final class GrowableArray {
    public Object[] content;
    public int size;

    public GrowableArray(Object[] content) {
        this.content = content;
    }

    public void add(Object value) {
        if (size == content.length) {
            content = Arrays.copyOf(content, Math.max(size * 2, 16));
        }
        content[size++] = value;
    }

    /** Removes the first entry equal to value; false when there is none. */
    public boolean remove(Object value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(content[i], value)) {
                removeAt(i);
                return true;
            }
        }
        return false;
    }

    /** Removes and returns the entry at index; the later entries move down by one. */
    public Object removeAt(int index) {
        Object removed = content[index];
        System.arraycopy(content, index + 1, content, index, size - index - 1);
        content[--size] = null;
        return removed;
    }
}
