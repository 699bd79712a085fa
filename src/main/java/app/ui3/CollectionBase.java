package app.ui3;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import app.lists.SubList;

/**
 * The live value views of a SafeEntryList: ListWrapper, one key's value list, and ListIteratorBase,
 * the iterator over such a view.
 */
public final class CollectionBase {

    private CollectionBase() {
    }

    /**
     * One key's value list (see SubList). Its list iterators are DelegatingListIterators, so an add
     * through the iterator also puts the key into the map.
     */
    public abstract static class ListWrapper extends SubList {

        public ListWrapper(SafeEntryList owner, Object key, List list, SubList ancestor) {
            super(owner, key, list, ancestor);
        }

        @Override
        public ListIterator listIterator() {
            refreshIfEmpty();
            return new DelegatingListIterator(this);
        }

        @Override
        public ListIterator listIterator(int index) {
            refreshIfEmpty();
            return new DelegatingListIterator(this, index);
        }
    }

    /**
     * Iterates a ListWrapper through an iterator of the list it had when the iterator was made.
     * Each call first validates: once the wrapper holds another list, the iterator throws
     * ConcurrentModificationException. Removing the last value takes the key out of the map.
     */
    public static class ListIteratorBase implements Iterator {
        public final ListWrapper wrapper;
        public final Iterator delegate;
        public final List originalList;

        /** Iterates from the start of the wrapper's list. The byte is unused. */
        public ListIteratorBase(ListWrapper wrapper, byte unused) {
            this.wrapper = wrapper;
            this.originalList = wrapper.list;
            this.delegate = wrapper.list.listIterator();
        }

        /** Iterates through the given iterator of the wrapper's list. The byte is unused. */
        public ListIteratorBase(ListWrapper wrapper, Iterator delegate, byte unused) {
            this.wrapper = wrapper;
            this.originalList = wrapper.list;
            this.delegate = delegate;
        }

        public final void validate() {
            wrapper.refreshIfEmpty();
            if (wrapper.list != originalList) {
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public final boolean hasNext() {
            validate();
            return delegate.hasNext();
        }

        @Override
        public final Object next() {
            validate();
            return delegate.next();
        }

        @Override
        public final void remove() {
            delegate.remove();
            wrapper.removeIfEmpty();
        }
    }
}
