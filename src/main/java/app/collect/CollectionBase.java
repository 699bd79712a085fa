package app.collect;

import java.util.AbstractCollection;

/**
 * Base of the read-only collections here. The AbstractCollection mutators stay unsupported, and
 * iterators of these collections cannot remove, so clear and remove fail as well.
 */
public abstract class CollectionBase extends AbstractCollection {

    /**
     * Copies the elements into objArr from slot 0, in iteration order, and returns how many were
     * copied.
     */
    public int copyInto(Object[] objArr) {
        int i = 0;
        for (Object element : this) {
            objArr[i++] = element;
        }
        return i;
    }

    /** The backing array when the elements sit in one, else null. */
    public Object[] getArray() {
        return null;
    }

    /** Index of the first element in getArray(); only meaningful when getArray() is not null. */
    public int getOffset() {
        throw new UnsupportedOperationException();
    }

    /** Number of elements in getArray(); only meaningful when getArray() is not null. */
    public int internalLength() {
        throw new UnsupportedOperationException();
    }
}
