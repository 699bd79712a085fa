/*
 * Holds a horizontal and vertical scale as a fixed pair of values that are compared field by field
 * and printed as ScaleFactor(x, y).
 */
package scale;

/**
 * Horizontal and vertical scale applied to a drawn size.
 */
public final class ScaleFactor {
    public final float scaleX;
    public final float scaleY;

    public ScaleFactor(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScaleFactor && ((ScaleFactor) other).scaleX == scaleX
                && ((ScaleFactor) other).scaleY == scaleY;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(scaleX) + Float.floatToIntBits(scaleY);
    }

    @Override
    public String toString() {
        // For scaleX 2 and scaleY 0.5 this gives "ScaleFactor(2.0, 0.5)", since Java prints each
        // float with a decimal point.
        return "ScaleFactor(" + scaleX + ", " + scaleY + ")";
    }
}
