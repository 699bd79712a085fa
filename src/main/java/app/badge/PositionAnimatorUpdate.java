/*
 * Update listener driving a RippleView. In fading mode it fades the view and grows its scale.
 * Otherwise it moves the drawn badge from the ripple's start point toward the fixed end point. It
 * redraws on every frame.
 */
package app.badge;

import app.callbacks2.Interpolation;

import android.animation.ValueAnimator;

public final class PositionAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final boolean fading;
    public final RippleView ripple;
    public final float endX, endY;

    public PositionAnimatorUpdate(boolean fading, RippleView ripple, float x, float y) {
        this.fading = fading;
        this.ripple = ripple;
        this.endX = x;
        this.endY = y;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        float animValue = (Float) anim.getAnimatedValue();

        if (fading) {
            // At value 1 the view is fully transparent and scaled to 1.25. This sets the View
            // alpha, not the alpha field that onDraw reads.
            ripple.setAlpha(1f - animValue);
            ripple.scale = 1f + 0.25f * animValue;
        } else {
            ripple.currentX = Interpolation.lerp(ripple.startX, endX, animValue, endX);
            ripple.currentY = Interpolation.lerp(ripple.startY, endY, animValue, endY);
        }

        ripple.invalidate();
    }
}
