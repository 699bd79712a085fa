/*
 * Converts surface rotation values to degrees and bounds to a RectF, substituting defaults for
 * unknown or NaN input.
 */
package app.ui2;

import android.graphics.RectF;
import android.util.Size;

import app.callbacks2.Interpolation;
import app.ui3.Diagnostics;

public abstract class ViewPortUtil {
    /**
     * Maps 0 to 3 onto 0, 90, 180 and 270, so 2 gives 180; any other value is reported through
     * Diagnostics and treated as 0.
     */
    public static final int surfaceRotationToDegrees(int i) {
        if (i == 0) {
            return 0;
        }
        if (i == 1) {
            return 90;
        }
        if (i == 2) {
            return 180;
        }
        if (i == 3) {
            return 270;
        }
        Diagnostics.AdRequest.report(Interpolation.format(i, "Unsupported surface rotation: "));
        return 0;
    }

    // NaN edges fall back to the full size.
    public static RectF toRectF(geometry.Bounds bounds, Size size) {
        // Left and top default to 0, right and bottom to the size, so bounds (NaN, 10, NaN, NaN)
        // with a 640×480 size give (0, 10, 640, 480).
        float f = bounds.left;
        if (Float.isNaN(f)) {
            f = 0.0f;
        }
        float f2 = bounds.top;
        if (Float.isNaN(f2)) {
            f2 = 0.0f;
        }
        float f3 = bounds.right;
        if (Float.isNaN(f3)) {
            f3 = size.getWidth();
        }
        float f4 = bounds.bottom;
        if (Float.isNaN(f4)) {
            f4 = size.getHeight();
        }
        return new RectF(f, f2, f3, f4);
    }
}
