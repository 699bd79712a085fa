package app.animation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The values below which an animated quantity counts as settled, by what it animates (Compose's
 * visibility thresholds: half a pixel for offsets and sizes, a hundredth for fractions). The
 * screen transitions read the map once before they build their springs.
 */
public final class AnimationDefaults {
    public static final Map DEFAULTS;

    static {
        HashMap map = new HashMap();
        map.put("int", 1.0f);
        map.put("dp", 0.1f);
        map.put("offset", 0.5f);
        map.put("intOffset", 1.0f);
        map.put("size", 0.5f);
        map.put("intSize", 1.0f);
        map.put("fraction", 0.01f);
        DEFAULTS = Collections.unmodifiableMap(map);
    }

    private AnimationDefaults() {
    }
}
