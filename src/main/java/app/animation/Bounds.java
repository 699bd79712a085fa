/*
 * Updates one target object on each animation frame, with the type byte fixed at construction
 * choosing the target class and how the frame's value is applied. Types 0, 1 and 2 each expect a
 * specific target class and value type, and any other type stores the frame's fraction in a
 * progress holder.
 */
package app.animation;

import app.adapter.AlphaViewHolder;
import app.widget.AnimationProgressHolder;
import com.google.android.material.shape.MaterialShapeDrawable;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class Bounds implements ValueAnimator.AnimatorUpdateListener {
    public final byte type;
    /**
     * Must be an instance of the class its type's branch casts to, or the cast in the update
     * fails.
     */
    public final Object target;

    public Bounds(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The type chosen at construction decides how the target is updated.
        switch (type) {
            case 0:
                // This branch needs an animator producing Integer values.
                app.reflect.Internals.call((com.google.android.material.appbar.CollapsingToolbarLayout) target, "setScrimAlpha", ((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
            case 1:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                MaterialShapeDrawable slideOffsetListener = (MaterialShapeDrawable) app.reflect.Internals.get((BottomSheetBehavior) target, "materialShapeDrawable");
                // When no shape drawable is found, the frame is skipped.
                if (slideOffsetListener != null) {
                    slideOffsetListener.setInterpolation(floatValue);
                    return;
                }
                return;
            case 2:
                // Scales the float value to an alpha byte, for example 0.5f gives 127.5, truncated
                // to 127.
                int floatValue2 = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                AlphaViewHolder alphaViewHolder = (AlphaViewHolder) target;
                alphaViewHolder.primaryView.setAlpha(floatValue2);
                alphaViewHolder.secondaryView.setAlpha(floatValue2);
                alphaViewHolder.rootView.invalidate();
                return;
            default:
                ((AnimationProgressHolder) target).actionButton = valueAnimator.getAnimatedFraction();
                return;
        }
    }
}
