/*
 * Finishes a tab bar progress spring. If the animator it wraps is still the bar's springAnimator,
 * it drops that reference and applies the target progress. It then calls settleIfIdle when the
 * target is zero or below and no drag is active.
 */
package app.badge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public final class AnimationEndCallback extends AnimatorListenerAdapter {
    public final ValueAnimator animator;
    public final float targetValue;
    public final FloatingTabBar slider;

    public AnimationEndCallback(FloatingTabBar slider, ValueAnimator animator, float targetValue) {
        this.animator = animator;
        this.targetValue = targetValue;
        this.slider = slider;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Skips animators that were replaced before they ended.
        if (slider.springAnimator == animator) {
            slider.springAnimator = null;
            slider.applyProgress(targetValue);
            if (targetValue <= 0 && !slider.isDragging) {
                slider.settleIfIdle();
            }
        }
    }
}
