package app.theme;

import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * The posts of one feed that the user has seen: ids holds every id counted as seen, exposedIds
 * the ids that stayed in view (or were opened), in the order they were first exposed, with the
 * elapsedRealtime of that moment.
 */
public final class ExposureRecord {
    public final HashSet<Long> ids = new HashSet<>();
    public final LinkedHashMap<Long, Long> exposedIds = new LinkedHashMap<>();
}
