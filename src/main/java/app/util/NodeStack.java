package app.util;

import java.util.Arrays;
import java.util.List;

/**
 * A growable array used as a stack: a list can be inserted at any index, and entries are taken
 * back by index.
 */
public final class NodeStack {
    public Object[] content;
    public int size;

    public NodeStack(Object[] content) {
        this.content = content;
    }

    /** Inserts all of items at index, moving the entries from index on up by items.size(). */
    public final void pushAll(List items, int index) {
        int count = items.size();
        if (count == 0) {
            return;
        }
        if (size + count > content.length) {
            content = Arrays.copyOf(content, Math.max(size + count, content.length * 2));
        }
        if (index != size) {
            System.arraycopy(content, index, content, index + count, size - index);
        }
        for (int i = 0; i < count; i++) {
            content[index + i] = items.get(i);
        }
        size += count;
    }

    public final Object removeAt(int index) {
        Object removed = content[index];
        if (index != size - 1) {
            System.arraycopy(content, index + 1, content, index, size - index - 1);
        }
        size--;
        content[size] = null;
        return removed;
    }
}
