/*
 * The cursor, position, sits between elements. next reads at position and then advances; previous
 * steps back and then reads. This is why nextIndex returns position and previousIndex returns
 * position - 1. size is read once, in the constructor, so hasNext compares against that value.
 * Every mutator throws.
 */
package app.collect;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Read-only list iterator over an ImmutableListBase, starting before the element at index.
 */
public final class ElementIterator implements ListIterator {
    public final ImmutableListBase list;
    public final int size;
    public int position;

    public ElementIterator(ImmutableListBase list, int index) {
        this.list = list;
        this.size = list.size();
        // index is not checked. A value past size makes hasNext false at once, and a negative
        // value fails only when list.get is called.
        this.position = index;
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Starting at position 2, this reads index 1 and leaves position at 1, so a following next
        // returns the same element again.
        return list.get(--position);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
