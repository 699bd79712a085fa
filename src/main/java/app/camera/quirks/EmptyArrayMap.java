/*
 * Wraps a new, empty Android ArrayMap in a camera TagBundle, with create() as the factory.
 */
package app.camera.quirks;

import android.util.ArrayMap;

public final class EmptyArrayMap extends androidx.camera.core.impl.TagBundle {
    public static EmptyArrayMap create() {
        return new EmptyArrayMap(new ArrayMap());
    }

    public EmptyArrayMap(ArrayMap map) {
        super(map);
    }
}
