/*
 * ListIterator over a CollectionBase.ListWrapper that runs validate() before each forwarded call
 * to the iterator held in delegate. It also notifies the wrapper when an add turns an empty list
 * into a non-empty one.
 */
package app.ui3;

import java.util.List;
import java.util.ListIterator;

public final class DelegatingListIterator extends CollectionBase.ListIteratorBase implements ListIterator {
    public final CollectionBase.ListWrapper list;

    public DelegatingListIterator(CollectionBase.ListWrapper list) {
        super(list, (byte) 0);
        this.list = list;
    }

    /**
     * Positions the delegate by asking the wrapped list for its own listIterator(index), so an
     * out-of-range index fails there.
     */
    public DelegatingListIterator(CollectionBase.ListWrapper list, int index) {
        super(list, ((List) list.list).listIterator(index), (byte) 0);
        this.list = list;
    }

    public final void add(Object obj) {
        CollectionBase.ListWrapper wrapper = this.list;
        // Emptiness is read before the delegate's add. Afterwards the list is never empty, so
        // reading it later would lose the first-element notice.
        boolean isEmpty = wrapper.isEmpty();
        validate();
        ((ListIterator) this.delegate).add(obj);
        // Only the change from empty to one element triggers notifyFirstAdded. Later adds send
        // nothing.
        if (isEmpty) {
            wrapper.notifyFirstAdded();
        }
    }

    public final boolean hasPrevious() {
        validate();
        return ((ListIterator) this.delegate).hasPrevious();
    }

    public final int nextIndex() {
        validate();
        return ((ListIterator) this.delegate).nextIndex();
    }

    public final Object previous() {
        validate();
        return ((ListIterator) this.delegate).previous();
    }

    public final int previousIndex() {
        validate();
        return ((ListIterator) this.delegate).previousIndex();
    }

    /**
     * Replacing an element leaves the size unchanged, so unlike add this sends no wrapper notice.
     */
    public final void set(Object obj) {
        validate();
        ((ListIterator) this.delegate).set(obj);
    }
}
