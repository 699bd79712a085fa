/*
 * Read-only base for collections: the add, remove, retain and clear methods it overrides are final
 * and throw UnsupportedOperationException. Both toArray forms are final and fill arrays through
 * the subclass's copyInto, or copy a slice of a backing array when a subclass exposes one.
 * Subclasses supply size, iterator and copyInto; one that returns a backing array must also
 * override getOffset and getEndIndex.
 */
package app.ui2;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable {

    @Override
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public abstract int copyInto(Object[] array);

    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray(Object[] aArr) {
        {
            Objects.requireNonNull(aArr);
            final int size = this.size();
            final int aLen = aArr.length;
            // When the array is too short, a typed copy of the backing slice [getOffset(),
            // getEndIndex()) is preferred; otherwise a fresh array of the caller's component type
            // and exact size is allocated.
            if (aLen < size) {
                {
                    Object[] arr = getBackingArray();
                    if (arr != null) {
                        {
                            return Arrays.copyOfRange(arr, getOffset(), getEndIndex(), aArr.getClass());
                        }
                    }
                }
                aArr = (Object[]) Array.newInstance(aArr.getClass().getComponentType(), size);
            } else {
                if (aLen > size) {
                    // Nulls the slot just past the elements, as the Collection.toArray contract
                    // asks for a larger array; e.g. size 2 into length 5 sets index 2.
                    aArr[size] = null;
                }
            }
        }
        {
            copyInto(aArr);
            return aArr;
        }
    }

    /**
     * Null by default, which sends toArray down the allocate-and-copyInto path.
     */
    public Object[] getBackingArray() {
        return null;
    }

    /**
     * Called only when getBackingArray is non-null, so a subclass that overrides that must
     * override this and getOffset too.
     */
    public int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    public int getOffset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        // An empty collection returns the shared EMPTY_ARRAY itself; a non-empty one gets a new
        // Object[] of exact size, or a copy of the backing slice.
        return toArray(EMPTY_ARRAY);
    }

    public static final Object[] EMPTY_ARRAY = new Object[0];

}
