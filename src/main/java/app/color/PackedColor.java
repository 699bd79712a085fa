package app.color;

/**
 * A rounded rectangle: its four edges and the four corner radii, each corner packed as the float
 * bits of x (high 32 bits) and y (low 32 bits).
 */
public final class PackedColor {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final long packed;
    public final long packed1;
    public final long packed2;
    public final long packed3;

    public PackedColor(float left, float top, float right, float bottom, long packed, long packed1, long packed2, long packed3) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.packed = packed;
        this.packed1 = packed1;
        this.packed2 = packed2;
        this.packed3 = packed3;
    }
}
