package app.color;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Colour arithmetic on ARGB ints (alpha, blending, luminance) and the conversion of packed colour
 * longs to ARGB ints.
 */
public abstract class ColorUtils {

    /** The colour with its alpha replaced by alpha (0-255). */
    public static int withAlpha(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }

    /** The colour ratio of the way from color towards target. */
    public static int blend(int color, float ratio, int target) {
        return androidx.core.graphics.ColorUtils.blendARGB(color, target, ratio);
    }

    public static int blendColor(int color, float ratio, int target) {
        return blend(color, ratio, target);
    }

    /** Relative luminance, 0 for black to 1 for white. */
    public static double luminance(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color);
    }

    /** The ARGB int of a packed colour long. */
    public static int toColorInt(long color) {
        return Color.toArgb(color);
    }

    public static int toInt(long color) {
        return Color.toArgb(color);
    }

    /** dip -> px */
    public static int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                Resources.getSystem().getDisplayMetrics());
    }

    /** The plain rectangle a page background is filled in. */
    public static final androidx.compose.ui.graphics.Shape defaultColor = androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape();
}
