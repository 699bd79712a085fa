/*
 * Holds one shared ease curve, a cubic Bézier with control points (0.25, 0.1) and (0.25, 1).
 */
package app.theme;

import android.view.animation.PathInterpolator;

public abstract class Interpolators {
    public static final PathInterpolator EASE_INTERPOLATOR =
            new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
}
