/*
 * Immutable value for a single particle of a Burst: its direction offsets, pixel radius and ARGB
 * color, compared field by field.
 */
package app.celebration;

import app.util.ObjectHelpers;

public final class Dot {
    public final int color;

    /**
     * Horizontal offset, a cosine times a magnitude; BurstView scales it by maxSpan and spread to
     * get pixels.
     */
    public final float dx;

    /**
     * Vertical offset, a sine times a magnitude, scaled the same way as dx.
     */
    public final float dy;

    /**
     * Radius in pixels, already multiplied by display density when the dot was built.
     */
    public final float radius;

    public Dot(float dx, float dy, float radius, int color) {
        this.dx = dx;
        this.dy = dy;
        this.radius = radius;
        this.color = color;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Dot)) {
            return false;
        }
        Dot other = (Dot) o;
        // Floats go through Float.compare, so NaN equals NaN but 0.0f and -0.0f differ.
        if (Float.compare(dx, other.dx) != 0) {
            return false;
        }
        if (Float.compare(dy, other.dy) != 0) {
            return false;
        }
        if (Float.compare(radius, other.radius) != 0) {
            return false;
        }
        return color == other.color;
    }

    @Override
    public final int hashCode() {
        // Folds dx, dy and radius in order, then adds the color's hash.
        int hash = ObjectHelpers.hashWithFloat(ObjectHelpers.hashWithFloat(Float.hashCode(dx) * 31, dy, 31), radius, 31);
        return Integer.hashCode(color) + hash;
    }

    @Override
    public final String toString() {
        return "Dot(dx=" + dx + ", dy=" + dy + ", radius=" + radius + ", color=" + color + ")";
    }
}
