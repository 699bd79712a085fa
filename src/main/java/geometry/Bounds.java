package geometry;

/**
 * An axis-aligned rectangle in float pixels: left and top are inclusive edges, right and bottom
 * the far edges. A rectangle whose left is not below its right (or top not below its bottom) is
 * empty; callers test that themselves.
 */
public final class Bounds {
    public static final Bounds ZERO = new Bounds(0.0f, 0.0f, 0.0f, 0.0f);

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public Bounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
