package app.graphics;

import app.color.ColorUtils;

/**
 * Alpha and blending of ARGB colours (see {@link ColorUtils}).
 */
public abstract class ColorBlend {

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.withAlpha(color, alpha);
    }

    /** The colour with the alpha that keeps it visible as a stroke. */
    public static int ensureContrastColor(int color, int alpha) {
        return ColorUtils.withAlpha(color, alpha);
    }

    public static int blend(int color, float ratio, int target) {
        return ColorUtils.blend(color, ratio, target);
    }

    public static int blendColor(int color, float ratio, int target) {
        return ColorUtils.blend(color, ratio, target);
    }

    /** foreground drawn over background. */
    public static int compositeColors(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }
}
