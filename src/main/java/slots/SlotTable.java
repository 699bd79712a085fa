package slots;

/**
 * The groups and slots of a composition. groups holds five ints a group (see SlotMath); a
 * group's slots run from its data index up to the next group's, or to slotsSize for the last.
 */
public final class SlotTable {
    public int[] groups = new int[0];
    public int groupsSize;
    public Object[] slots = new Object[0];
    public int slotsSize;

    public final SlotReader openReader() {
        return new SlotReader(this);
    }
}
