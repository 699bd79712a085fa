package views;

import java.util.AbstractList;
import java.util.List;

/**
 * A read-only view of the elements fromIndex (inclusive) to toIndex (exclusive) of a list, as an
 * immutable list's subList hands it out. Nothing is copied; reads go to the source list.
 */
public final class BitmapUtils extends AbstractList {
    public final List source;
    public final int fromIndex;
    public final int toIndex;

    public BitmapUtils(List source, int fromIndex, int toIndex) {
        if (fromIndex < 0 || toIndex > source.size() || fromIndex > toIndex) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + source.size());
        }
        this.source = source;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size());
        }
        return source.get(fromIndex + index);
    }

    @Override
    public int size() {
        return toIndex - fromIndex;
    }
}
