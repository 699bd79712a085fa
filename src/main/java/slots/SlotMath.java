package slots;

/** Index arithmetic on a slot table's groups array: five ints a group. */
public final class SlotMath {
    /** Field 0 of a group holds its key. */
    public static final int KEY = 0;
    /** Field 1 holds its flags. */
    public static final int FLAGS = 1;
    /** Field 2 holds its parent group, or -1 for a root group. */
    public static final int PARENT = 2;
    /** Field 3 holds its size in groups, itself included. */
    public static final int SIZE = 3;
    /** Field 4 holds the index of its first slot. */
    public static final int DATA = 4;
    /** Flag set when the group's first slot holds its object key. */
    public static final int OBJECT_KEY_FLAG = 1 << 29;

    private SlotMath() {
    }

    public static int dataIndex(int[] groups, int group) {
        return groups[group * 5 + DATA];
    }
}
