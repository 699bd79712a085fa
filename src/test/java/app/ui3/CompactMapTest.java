/*
 * Checks CompactMap against java.util.HashMap and through its views. A seeded run of puts and
 * removes over 300 keys compares every return value and size, so growth and removal paths run many
 * times; the key set is then compared. The views test removes through the key iterator, writes
 * through setValue, removes a matching entry and checks NOT_FOUND. The last test covers ValueList,
 * which puts its backing list into a SafeEntryList on the first add and drops the key after the
 * last remove.
 */
package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import multimap.ValueList;

import org.junit.Test;

public class CompactMapTest {

    @Test
    public void matchesHashMapThroughGrowthAndRemovals() {
        CompactMap map = new CompactMap();
        HashMap<Object, Object> expected = new HashMap<>();
        // Seed 7 makes the 20000 steps repeat exactly. nextInt(3) < 2 makes about two thirds of
        // them puts and the rest removes.
        Random random = new Random(7);
        for (int i = 0; i < 20000; i++) {
            Integer key = random.nextInt(300);
            if (random.nextInt(3) < 2) {
                // put and remove must return the previous value, or null, exactly as HashMap does.
                assertEquals(expected.put(key, i), map.put(key, i));
            } else {
                assertEquals(expected.remove(key), map.remove(key));
            }
            assertEquals(expected.size(), map.size());
        }
        Set<Object> keys = new HashSet<>();
        for (Object key : map.keySet()) {
            keys.add(key);
            assertEquals(expected.get(key), map.get(key));
        }
        assertEquals(expected.keySet(), keys);
    }

    @Test
    public void viewsWriteThrough() {
        CompactMap map = new CompactMap();
        for (int i = 0; i < 10; i++) {
            map.put(i, "v" + i);
        }
        // Removing through the key iterator visits the entry moved into the freed slot.
        Iterator keys = map.keySet().iterator();
        // Keys 0, 2, 4, 6 and 8 go, leaving five. An entry skipped after a removal would leave an
        // even key behind and a size above 5.
        while (keys.hasNext()) {
            if ((Integer) keys.next() % 2 == 0) {
                keys.remove();
            }
        }
        assertEquals(5, map.size());
        assertFalse(map.containsKey(4));
        assertEquals("v5", map.get(5));

        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        entry.setValue("new");
        assertEquals("new", map.get(entry.getKey()));
        // The entry-set remove must match both key and value, here the value just written through
        // setValue.
        assertTrue(map.entrySet().remove(new java.util.AbstractMap.SimpleEntry(entry.getKey(), "new")));
        assertFalse(map.containsKey(entry.getKey()));
        assertSame(CompactMap.NOT_FOUND, map.indexOfKey("absent"));

        map.clear();
        assertTrue(map.isEmpty());
        assertNull(map.get(5));
    }

    @Test
    public void valueListAddsAndDropsTheKey() {
        SafeEntryList entries = new SafeEntryList();
        List backing = new ArrayList();
        ValueList values = new ValueList(entries, "key", backing, null);
        values.add(10L);
        // The first value puts the list into the map; removing the last one takes the key out.
        assertSame(backing, entries.entries.get("key"));
        // The generation collection has to list the key as soon as the list enters the map.
        assertTrue(entries.getGeneration().contains("key"));
        values.add(20L);
        assertEquals(2, values.size());
        values.remove(0);
        values.remove(0);
        assertFalse(entries.entries.containsKey("key"));
    }
}
