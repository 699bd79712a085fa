package shape;

import android.graphics.drawable.GradientDrawable;

/**
 * Plain shape drawables.
 */
public final class ShapeFactory {

    private ShapeFactory() {
    }

    // A rectangle filled with one color.
    public static GradientDrawable filled(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        return drawable;
    }
}
