/*
 * A window of `length` elements starting at `offset` inside the source view, sharing the source's
 * backing array. get and subList first check their bounds against the window length and then shift
 * the indices by the offset. With offset 3 and length 4, get(1) reads source.get(4) and subList(1,
 * 3) becomes source.subList(4, 6). getArrayOffset adds the offset to the source's array offset,
 * and getEnd adds the length to that sum.
 */
package app.ui3;

public final class OffsetListView extends ImmutableSetView {
    public final ImmutableSetView source;
    public final transient int offset;
    public final transient int length;

    public OffsetListView(ImmutableSetView immutableSetView, int i, int i2) {
        super();
        this.source = immutableSetView;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final int getArrayOffset() {
        int arrayOffset = this.source.getArrayOffset();
        int i = this.offset;
        return arrayOffset + i;
    }

    @Override
    public final Object[] getArray() {
        return this.source.getArray();
    }

    @Override
    public final ImmutableSetView subList(int i, int i2) {
        ListChecks.checkRange(i, i2, this.length);
        ImmutableSetView immutableSetView = this.source;
        int i3 = this.offset;
        return immutableSetView.subList(i + i3, i2 + i3);
    }

    @Override
    public final int getEnd() {
        int arrayOffset = this.source.getArrayOffset();
        int i = this.offset;
        return (arrayOffset + i) + this.length;
    }

    @Override
    public final Object get(int i) {
        ListChecks.checkIndex(i, this.length);
        ImmutableSetView immutableSetView = this.source;
        int i2 = this.offset;
        return immutableSetView.get(i + i2);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
