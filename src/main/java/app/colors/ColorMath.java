package app.colors;

import androidx.core.graphics.ColorUtils;

/**
 * Colour arithmetic on ARGB ints: alpha, mixing, relative luminance and contrast.
 */
public final class ColorMath {

    private ColorMath() {
    }

    /** The colour with its alpha replaced by alpha (0-255). */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** The colour ratio of the way from color towards target. */
    public static int mix(int color, float ratio, int target) {
        return ColorUtils.blendARGB(color, target, ratio);
    }

    /** Relative luminance, 0 for black to 1 for white. */
    public static double luminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    /** WCAG contrast ratio of two opaque colours, 1 to 21. */
    public static double contrastRatio(int color1, int color2) {
        return ColorUtils.calculateContrast(color1 | 0xFF000000, color2 | 0xFF000000);
    }
}
