package app.ui3;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * A read-only list. add, set and remove throw; a sub list is a window onto this list, and the
 * iterators are {@link UnmodifiableListIterator}s. A list backed by a shared array may hand it
 * out through getArray, with its range from getArrayOffset to getEnd.
 */
public abstract class ImmutableSetView<E> extends AbstractList<E> implements RandomAccess {

    public ImmutableSetView() {
    }

    /** The backing array, or null when this list has none to share. */
    public Object[] getArray() {
        return null;
    }

    public int getArrayOffset() {
        throw new UnsupportedOperationException();
    }

    public int getEnd() {
        throw new UnsupportedOperationException();
    }

    /** A window of this list; the whole range gives this list itself. */
    @Override
    public ImmutableSetView<E> subList(int fromIndex, int toIndex) {
        ListChecks.checkRange(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        return new OffsetListView(this, fromIndex, length);
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return new UnmodifiableListIterator<>(this, index);
    }

    @Override
    public ListIterator<E> listIterator() {
        return listIterator(0);
    }

    @Override
    public Iterator<E> iterator() {
        return listIterator();
    }
}
