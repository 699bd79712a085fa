package tooling;

import java.util.ArrayList;

public final class GroupPaths {
    private GroupPaths() {
    }

    /**
     * The path from the root group down to the given group, as group keys, followed by the slot
     * index when the value is a slot of that group.
     */
    public static ArrayList collect(slots.SlotReader reader, int group, Integer slotIndex) {
        ArrayList path = new ArrayList();
        for (int current = group; current >= 0; current = reader.parent(current)) {
            path.add(0, Integer.valueOf(reader.groupKey(current)));
        }
        if (slotIndex != null) {
            path.add(slotIndex);
        }
        return path;
    }
}
