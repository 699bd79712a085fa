package app.collect;

import com.google.common.base.Preconditions;

/**
 * View of length elements of list, starting at offset. It shares the list's elements.
 */
public final class ImmutableSubList extends ImmutableListBase {
    public final transient ImmutableListBase list;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(ImmutableListBase list, int offset, int length) {
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override // java.util.List
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.length);
        return this.list.get(i + this.offset);
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.length;
    }
}
