/*
 * Pairs window bounds with a density. A Rect given to the constructor is turned into Bounds, and
 * getBounds builds a new Rect from them. Equality needs the exact same class, equal bounds and
 * equal density.
 */
package window;

import app.errors.ErrorFactory;

import app.text.StringUtils;

import androidx.window.core.Bounds;

import android.graphics.Rect;

public final class WindowMetrics {
    public final Bounds bounds;
    public final float density;

    public WindowMetrics(Rect rect, float density) {
        this.bounds = new Bounds(rect);
        this.density = density;
    }

    public WindowMetrics(Bounds bounds, float density) {
        this.bounds = bounds;
        this.density = density;
    }

    public final Rect getBounds() {
        // A new Rect each call, so changes made by the caller do not reach the stored bounds.
        return new Rect(this.bounds.getLeft(), this.bounds.getTop(), this.bounds.getRight(), this.bounds.getBottom());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An exact class match is required, so subclasses never compare equal; null gives false.
        if (!WindowMetrics.class.equals(other != null ? other.getClass() : null)) {
            return false;
        }
        WindowMetrics windowMetrics = (WindowMetrics) other;
        return StringUtils.equal(this.bounds, windowMetrics.bounds) && this.density == windowMetrics.density;
    }

    public int hashCode() {
        // Bounds hash times 31 plus the density hash; for example, 10 and 1 give 311.
        return (this.bounds.hashCode() * 31) + Float.hashCode(this.density);
    }

    public String toString() {
        return ErrorFactory.appendAndBuild(
                new StringBuilder("WindowMetrics(_bounds=").append(this.bounds).append(", density="), this.density,
                ")");
    }
}
