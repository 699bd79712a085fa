/*
 * A window of size elements starting offset positions into another AbstractList, sharing its
 * array. Indices are checked against the window, then shifted by offset.
 */
package app.ui2;

import app.ui3.ListChecks;

public final class SubListView extends AbstractList {
    public final transient int size;
    public final AbstractList backing;
    public final transient int offset;

    public SubListView(AbstractList paramAbstractMutableList, int paramInt1, int paramInt2) {
        this.backing = paramAbstractMutableList;
        this.offset = paramInt1;
        this.size = paramInt2;
    }

    @Override
    public final int getStartIndex() {
        // For example, with backing start 0, offset 3 and size 4, start is 3, end is 7, and get(2)
        // reads backing.get(5).
        return this.backing.getStartIndex() + this.offset;
    }

    @Override
    public final Object[] getArray() {
        return this.backing.getArray();
    }

    @Override
    public final AbstractList subList(int paramInt1, int paramInt2) {
        ListChecks.checkRange(paramInt1, paramInt2, this.size);
        // Bounds are checked against this window's size, then shifted and handed to the backing
        // list's subList.
        return this.backing.subList(paramInt1 + this.offset, paramInt2 + this.offset);
    }

    @Override
    public final int getEndIndex() {
        return this.backing.getStartIndex() + this.offset + this.size;
    }

    @Override
    public final Object get(int paramInt) {
        ListChecks.checkIndex(paramInt, this.size);
        // Rejects indices outside 0 to size before shifting, so the window cannot reach
        // neighbouring backing elements.
        return this.backing.get(paramInt + this.offset);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
