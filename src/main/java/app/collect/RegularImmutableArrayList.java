/*
 * Read-only list over the first length slots of an array, with one shared zero-length EMPTY
 * instance.
 */
package app.collect;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class RegularImmutableArrayList extends ImmutableListBase {
    public static final RegularImmutableArrayList EMPTY = new RegularImmutableArrayList(0, new Object[0]);
    /**
     * getArray returns this array itself, so writes to it show up in the list. Slots at or past
     * length are ignored.
     */
    public final transient Object[] array;
    public final transient int length;

    public RegularImmutableArrayList(int i, Object[] objArr) {
        this.array = objArr;
        this.length = i;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final Object[] getArray() {
        return this.array;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        Object[] objArr2 = this.array;
        int i = this.length;
        // Copies only the first length slots in one arraycopy. The destination must hold at least
        // that many slots, and its remaining slots are left untouched.
        System.arraycopy(objArr2, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final int internalLength() {
        return this.length;
    }

    @Override // java.util.List
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.length);
        // A null slot throws NullPointerException, which lets the base class hash and search
        // without null checks.
        Object obj = this.array[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.length;
    }
}
