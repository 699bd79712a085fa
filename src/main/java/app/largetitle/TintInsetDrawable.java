/*
 * Zero-inset wrapper drawable that reports tint changes. setTint and setTintList first pass the
 * tint to the framework, then forward the resolved color to every registered ValueChangeListener,
 * but only when it differs from the last color sent.
 */
package app.largetitle;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import java.util.ArrayList;

public final class TintInsetDrawable extends InsetDrawable {
    public final ArrayList<ValueChangeListener> tintListeners = new ArrayList<>();
    public int tint;
    /**
     * Separates "no tint yet" from a tint of 0, so the first applyTint(0) still notifies the
     * listeners.
     */
    public boolean tintSet;

    public TintInsetDrawable(Drawable drawable) {
        super(drawable, 0);
    }

    public final void applyTint(int color) {
        if (!tintSet || tint != color) {
            tint = color;
            tintSet = true;
            for (ValueChangeListener l : tintListeners) {
                l.onValueChanged(color);
            }
        }
    }

    @Override
    public final void setTint(int tintColor) {
        super.setTint(tintColor);
        applyTint(tintColor);
    }

    @Override
    public final void setTintList(ColorStateList tint) {
        super.setTintList(tint);
        if (tint != null) {
            // A color list is resolved against the drawable's current state, and a null list
            // notifies no one.
            applyTint(tint.getColorForState(getState(), tint.getDefaultColor()));
        }
    }
}
