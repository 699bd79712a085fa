package inspection;

/** Where a value was found: its group and, for a slot value, its index among the group's slots. */
public final class SlotLocation {
    public final int index;
    public final Integer key;

    public SlotLocation(int index, Integer key) {
        this.index = index;
        this.key = key;
    }
}
