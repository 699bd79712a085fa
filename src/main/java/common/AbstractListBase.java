package common;

import java.util.Iterator;

/**
 * Base of the read-only iterators: remove always throws. kind tells which iterator it is.
 */
public abstract class AbstractListBase<E> implements Iterator<E> {
    public final byte kind;

    public AbstractListBase(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
