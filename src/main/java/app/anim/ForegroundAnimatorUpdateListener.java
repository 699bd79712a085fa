package app.anim;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import app.refresh.SpinnerView;

/**
 * Applies each animated value to the view held in target; kind says which value it drives.
 * Kind 3 eases a SpinnerView's sweepAngle (startRotation's 180 ms sweep to 248).
 */
public final class ForegroundAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final byte kind;

    public ForegroundAnimatorUpdateListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        switch (kind) {
            case 3: {
                // The animator is built with ofFloat, so the value is a Float.
                SpinnerView indicator = (SpinnerView) target;
                indicator.sweepAngle = (Float) animation.getAnimatedValue();
                indicator.invalidate();
                break;
            }
            default:
                break;
        }
    }
}
