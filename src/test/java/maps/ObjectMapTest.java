/*
 * Exercises ObjectMap's slot API directly: for an absent key findIndex returns ~slot, a negative
 * number, and the test writes the key and value into that slot itself. size is expected to count
 * those slots. After the even keys are removed, scanFull reads the metadata bytes to check that
 * exactly the 50 remaining entries are marked full.
 */
package maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectMapTest {

    // Counts full slots the way OpenHashMaps.removeValue scans them: groups up to the last but
    // one long, seven slots in the last group.
    private static int scanFull(ObjectMap map) {
        long[] metadata = map.metadata;
        int lastGroup = metadata.length - 2;
        int full = 0;
        for (int group = 0; group <= lastGroup; group++) {
            long slots = metadata[group];
            // At the last group, group - lastGroup is 0, ~0 >>> 31 is 1, and 8 - 1 gives 7 slots.
            // For an earlier group the difference is negative, say -1; ~(-1) >>> 31 is 0, so the
            // count stays 8.
            int slotCount = 8 - (~(group - lastGroup) >>> 31);
            for (int slot = 0; slot < slotCount; slot++) {
                // A metadata byte below 128, with its high bit clear, marks a full slot.
                if ((255L & slots) < 128L) {
                    full++;
                }
                slots >>= 8;
            }
        }
        return full;
    }

    @Test
    public void findIndexReservesSlotsAndScanSeesEveryEntry() {
        ObjectMap map = new ObjectMap();
        for (int i = 0; i < 100; i++) {
            int index = map.findIndex("k" + i);
            assertTrue(index < 0);
            map.keys[~index] = "k" + i;
            map.values[~index] = i;
        }
        assertEquals(100, map.size);
        assertEquals(42, map.get("k42"));
        // For a key already present, findIndex is expected to give its index, the same as
        // findExisting.
        assertEquals(map.findIndex("k7"), map.findExisting("k7"));
        for (int i = 0; i < 100; i += 2) {
            assertEquals(i, map.remove("k" + i));
        }
        assertNull(map.get("k10"));
        assertEquals(11, map.get("k11"));
        assertEquals(50, map.size);
        assertEquals(50, scanFull(map));
    }
}
