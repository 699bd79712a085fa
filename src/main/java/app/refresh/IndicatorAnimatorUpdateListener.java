/*
 * On each animation frame, sets the spinner's start angle to the animator's current value plus a
 * fixed offset, then redraws it.
 */
package app.refresh;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public final class IndicatorAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpinnerView indicator;
    public final float offset;

    public IndicatorAnimatorUpdateListener(SpinnerView indicator, float offset) {
        this.indicator = indicator;
        this.offset = offset;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        // The animator must produce Float values, or this cast throws; for example, a value of 90
        // with an offset of 45 sets the angle to 135.
        float rotation = ((Float) value) + offset;
        SpinnerView indicator = this.indicator;
        indicator.startAngle = rotation;
        indicator.invalidate();
    }
}
