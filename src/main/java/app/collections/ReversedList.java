package app.collections;

import app.iteration.ReverseIterator;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

/**
 * Read-only view of a list in reverse order: index 0 is the last element of the backing list.
 * Changes to the backing list show through.
 */
public class ReversedList<T> extends AbstractList<T> {
    private final List<T> delegate;

    public ReversedList(List<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get(int index) {
        int size = this.delegate.size();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + " out of range [0, " + size + ")");
        }
        return this.delegate.get(size - 1 - index);
    }

    @Override
    public int size() {
        return this.delegate.size();
    }

    @Override
    public Iterator<T> iterator() {
        // Starts after the last element and walks the backing list backwards.
        return new ReverseIterator<>(this.delegate.listIterator(this.delegate.size()));
    }
}
