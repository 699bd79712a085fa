package slots;

/** Reads one slot table; close it when done. */
public final class SlotReader {
    public final SlotTable table;
    public final int[] groups;
    public final int size;
    public final Object[] slots;
    public final int slotsSize;
    public boolean closed;

    public SlotReader(SlotTable table) {
        this.table = table;
        this.groups = table.groups;
        this.size = table.groupsSize;
        this.slots = table.slots;
        this.slotsSize = table.slotsSize;
    }

    public final boolean hasObjectKey(int group) {
        return (groups[group * 5 + SlotMath.FLAGS] & SlotMath.OBJECT_KEY_FLAG) != 0;
    }

    /** The object key of the group, or null when it has none. */
    public final Object groupObjectKey(int group) {
        return hasObjectKey(group) ? slots[SlotMath.dataIndex(groups, group)] : null;
    }

    public final int groupKey(int group) {
        return groups[group * 5 + SlotMath.KEY];
    }

    public final int parent(int group) {
        return groups[group * 5 + SlotMath.PARENT];
    }

    /** The slot at index within the group's slots. */
    public final Object groupGet(int group, int index) {
        return slots[SlotMath.dataIndex(groups, group) + index];
    }

    public final void close() {
        closed = true;
    }
}
