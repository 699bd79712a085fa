/*
 * Tests the OpenHashMaps helpers over an ObjectMap that holds either a lone value or a
 * MutableScatterSet per key. merge stores a first value directly, ignores a repeat, and turns the
 * entry into a set on a second distinct value. removeValue strips a value from every key and drops
 * keys left empty. removeMapping reports whether the pair was present.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.collection.MutableScatterSet;

import maps.ObjectMap;

import org.junit.Test;

public class OpenHashMapsTest {

    @Test
    public void secondValueTurnsEntryIntoSetAndRemovalDropsEmptyKeys() {
        ObjectMap map = OpenHashMaps.create();
        Object first = new Object();
        Object second = new Object();
        OpenHashMaps.merge(map, "a", first);
        assertSame(first, map.get("a"));
        // The same value again leaves the single entry as it is.
        OpenHashMaps.merge(map, "a", first);
        assertSame(first, map.get("a"));
        OpenHashMaps.merge(map, "a", second);
        // The cast itself checks the switch: after a second distinct value the entry is a set, not
        // the object.
        MutableScatterSet set = (MutableScatterSet) map.get("a");
        assertEquals(2, set.getSize());
        assertTrue(set.contains(first) && set.contains(second));

        OpenHashMaps.merge(map, "b", second);
        OpenHashMaps.removeValue(map, second);
        // "b" held only second and goes; "a" keeps first in its set.
        assertNull(map.get("b"));
        assertEquals(1, ((MutableScatterSet) map.get("a")).getSize());

        // second already left "a" through removeValue, so this reports false. Removing first then
        // empties "a" and deletes the key.
        assertFalse(OpenHashMaps.removeMapping(map, "a", second));
        assertTrue(OpenHashMaps.removeMapping(map, "a", first));
        assertNull(map.get("a"));
    }
}
