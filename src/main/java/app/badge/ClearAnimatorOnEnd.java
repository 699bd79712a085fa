/*
 * Frees one slot of the tab bar's colorAnimators array when the animator stored there ends, so
 * that slot can take a new one.
 */
package app.badge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public final class ClearAnimatorOnEnd extends AnimatorListenerAdapter {
    public final int index;
    public final ValueAnimator animator;
    public final FloatingTabBar slider;

    public ClearAnimatorOnEnd(FloatingTabBar slider, int index, ValueAnimator animator) {
        this.index = index;
        this.animator = animator;
        this.slider = slider;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ValueAnimator[] animators = slider.colorAnimators;
        // The identity check leaves the slot alone if a newer animator has already replaced this
        // one.
        if (animators != null && animators[index] == animator) {
            animators[index] = null;
        }
    }
}
