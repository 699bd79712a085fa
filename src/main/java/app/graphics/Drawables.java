package app.graphics;

import android.graphics.drawable.GradientDrawable;

/**
 * Small drawable factories.
 */
public final class Drawables {
    private Drawables() {
    }

    /** A rectangle filled with one colour; callers add corners or strokes as they need. */
    public static GradientDrawable solid(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        return drawable;
    }
}
