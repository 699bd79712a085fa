/*
 * Read-only list over every other slot of an interleaved array. The constructor's first argument
 * picks the even slots (0) or the odd slots (any nonzero value).
 */
package app.collect;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class ImmutableObjectList extends ImmutableListBase {
    public final transient Object[] elements;
    public final transient boolean hasOffset;
    public final transient int length;

    public ImmutableObjectList(int i, int i2, Object[] objArr) {
        this.elements = objArr;
        this.hasOffset = i != 0;
        this.length = i2;
    }

    @Override // java.util.List
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.length);
        // Element i is at slot 2i, or 2i+1 with the offset; for i = 3, that is slot 6 or slot 7. A
        // null slot throws NullPointerException.
        int actualIndex = i + i + (hasOffset ? 1 : 0);
        Object element = this.elements[actualIndex];
        Objects.requireNonNull(element);
        return element;
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.length;
    }
}
