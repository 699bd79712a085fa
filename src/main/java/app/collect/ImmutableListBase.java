/*
 * Base class for the read-only random-access lists here. Subclasses supply get and size, and
 * contains, indexOf, equals, hashCode, iteration and sublists are built on those two methods. The
 * indexed add, addAll, remove and set throw UnsupportedOperationException. Empty lists share one
 * static iterator and one static empty list.
 */
package app.collect;

import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableListBase extends CollectionBase implements List, RandomAccess {
    /**
     * Returned for every empty list, whatever its concrete type.
     */
    public static final ElementIterator EMPTY_ITERATOR = new ElementIterator(RegularImmutableArrayList.EMPTY, 0);

    @Override
    public int copyInto(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean equals(Object obj) {
        // Lists are equal when they have the same size and equal elements in order; each pair is
        // compared by reference first, then with equals. A RandomAccess list is compared by index.
        // Any other list is walked with its iterator in step with this one, and a leftover element
        // on either side means not equal.
        if (obj != this) {
            if (obj instanceof List) {
                List list = (List) obj;
                int size = size();
                if (size == list.size()) {
                    if (list instanceof RandomAccess) {
                        for (int i = 0; i < size; i++) {
                            Object obj2 = get(i);
                            Object obj3 = list.get(i);
                            if (obj2 != obj3 && (obj2 == null || !obj2.equals(obj3))) {
                                return false;
                            }
                        }
                        return true;
                    }
                    ElementIterator immutableListItr = listIterator(0);
                    Iterator it = list.iterator();
                    while (immutableListItr.hasNext()) {
                        if (!it.hasNext()) {
                            return false;
                        }
                        Object next = immutableListItr.next();
                        Object next2 = it.next();
                        if (next != next2 && (next == null || !next.equals(next2))) {
                            return false;
                        }
                    }
                    return !it.hasNext();
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.util.List, java.util.Collection
    public final int hashCode() {
        // Uses the List.hashCode formula: start at 1, then h = 31 * h + element hash. For [a, b]
        // that gives 31 * (31 + hash(a)) + hash(b). Elements are not null-checked here, so get
        // must never return null.
        int i = 1;
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            i = get(i2).hashCode() + (i * 31);
        }
        return i;
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        // A null argument returns -1 at once, without a scan.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.lang.Iterable, java.util.List
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end, so the highest matching index wins. The result is -1 when nothing
        // matches.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final Object set(int index, Object anElement) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final ElementIterator listIterator(int index) {
        // index may equal size(), which puts the cursor after the last element; a value below 0 or
        // above size() throws IndexOutOfBoundsException. An empty list returns the shared
        // iterator, which is correct because index can only be 0 then.
        Preconditions.checkPositionIndex(index, size());
        if (isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new ElementIterator(this, index);
    }

    @Override // java.util.List
    public ImmutableListBase subList(int fromIndex, int toIndex) {
        // Requires 0 <= fromIndex <= toIndex <= size(). A full range returns this list, an empty
        // range returns the shared empty list, and anything else returns a view holding start and
        // length. For a 10-element list, subList(2, 5) gives a view with offset 2 and length 3.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int i = toIndex - fromIndex;
        if (i == size()) {
            return this;
        }
        if (i == 0) {
            return RegularImmutableArrayList.EMPTY;
        }
        return new ImmutableSubList(this, fromIndex, i);
    }
}
