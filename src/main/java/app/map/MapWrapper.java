package app.map;

import java.util.Map;

/**
 * Holds the map a provider starts with; the map itself keeps its entries in insertion order
 * when it is a LinkedHashMap.
 */
public final class MapWrapper {

    public final Map map;

    public MapWrapper(Map map) {
        this.map = map;
    }
}
