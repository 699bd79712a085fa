package app.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Applies each animation frame to two views. Type 2 cross-fades: the animated 0..1 value fades
 * the second view in and the first view out. Any other type takes an ARGB colour from the
 * animator and sets it as the first view's colour filter and the second view's text colour.
 */
public final class ColorAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final Object first;
    public final Object second;
    public final byte type;

    public ColorAnimatorUpdate(Object first, Object second, byte type) {
        this.first = first;
        this.second = second;
        this.type = type;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (type) {
            case 2:
                float fraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((View) second).setAlpha(fraction);
                ((View) first).setAlpha(1.0F - fraction);
                return;
            default:
                int color = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                ((ImageView) first).setColorFilter(color);
                ((TextView) second).setTextColor(color);
                return;
        }
    }
}
