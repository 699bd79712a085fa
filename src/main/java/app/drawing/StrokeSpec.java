package app.drawing;

/**
 * A stroke style: width, miter limit, cap and join. The constructor works as a Kotlin one with
 * defaults: each set bit of mask (1 width, 2 miter, 4 cap, 8 join) leaves that value at its default
 * (hairline 0, miter 4, butt cap 0, miter join 0); bit 16 is the absent path effect.
 */
public final class StrokeSpec {
    public final float width;
    public final float miter;
    public final int cap;
    public final int join;

    public StrokeSpec(float width, float miter, int cap, int join, int mask) {
        this.width = (mask & 1) != 0 ? 0.0f : width;
        this.miter = (mask & 2) != 0 ? 4.0f : miter;
        this.cap = (mask & 4) != 0 ? 0 : cap;
        this.join = (mask & 8) != 0 ? 0 : join;
    }
}
