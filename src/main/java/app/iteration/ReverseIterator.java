package app.iteration;

import java.util.Iterator;
import java.util.ListIterator;

/**
 * Iterator that walks a list iterator backwards. Callers may read {@code delegate} directly.
 */
public class ReverseIterator<T> implements Iterator<T> {
    public final ListIterator<T> delegate;

    public ReverseIterator(ListIterator<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return this.delegate.hasPrevious();
    }

    @Override
    public T next() {
        return this.delegate.previous();
    }

    @Override
    public void remove() {
        this.delegate.remove();
    }
}
