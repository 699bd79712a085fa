package app.collections;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Map helpers on top of Kotlin's map functions: the capacity to start a hash map with for a
 * number of entries, and a read-only copy.
 */
public abstract class MapUtils {

    /** The initial capacity that holds expectedSize entries without a rehash. */
    public static int capacityFor(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** A read-only copy of map, in its iteration order. */
    public static Map immutableCopy(Map map) {
        return MapsKt.toMap(map);
    }
}
