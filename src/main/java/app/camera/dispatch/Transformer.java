package app.camera.dispatch;

import geometry.Bounds;

/**
 * Maps a packed offset (x in the high 32 bits, y in the low 32 bits, as floats) from one space to
 * another. DispatchFunction kind 1 hands it its own origin and bounds with the offset to map.
 */
public abstract class Transformer {
    public final long origin;
    public final Bounds bounds;

    protected Transformer(long origin, Bounds bounds) {
        this.origin = origin;
        this.bounds = bounds;
    }

    public abstract long transform(long origin, long packedOffset, Bounds bounds);
}
