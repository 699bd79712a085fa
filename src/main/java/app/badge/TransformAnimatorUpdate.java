/*
 * Per-frame listener for the tab bar's progress animator. It interpolates the selector view's and
 * indicator container's scales from the captured start values using the animated fraction. It also
 * interpolates progress from fromProgress to toProgress and passes it to applyProgress.
 */
package app.badge;

import android.animation.ValueAnimator;

public final class TransformAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final ValueAnimator animator;
    public final float fromScaleX, toScaleX;
    public final float fromScaleY, fromTranslate;
    public final float toScale, fromScale;
    public final float fromProgress, toProgress;
    public final FloatingTabBar slider;

    public TransformAnimatorUpdate(FloatingTabBar slider, ValueAnimator animator, float fromScaleX, float toScaleX, float fromScaleY, float fromTranslate, float toScale, float fromScale, float fromProgress, float toProgress) {
        this.slider = slider;
        this.animator = animator;
        this.fromScaleX = fromScaleX;
        this.toScaleX = toScaleX;
        this.fromScaleY = fromScaleY;
        this.fromTranslate = fromTranslate;
        this.toScale = toScale;
        this.fromScale = fromScale;
        this.fromProgress = fromProgress;
        this.toProgress = toProgress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator va) {
        // A replaced animator may still deliver frames; returning early keeps it from fighting the
        // current progressAnimator.
        if (slider.progressAnimator != animator) return;

        // The animator's value is used directly as the fraction, so its range sets how far each
        // interpolation goes.
        float fraction = (Float) va.getAnimatedValue();

        slider.selectorView.setScaleX(FloatingTabBar.lerp(fromScaleX, toScaleX, fraction));
        slider.selectorView.setScaleY(FloatingTabBar.lerp(fromScaleY, toScaleX, fraction));

        slider.indicatorContainer.setScaleX(FloatingTabBar.lerp(fromTranslate, toScale, fraction));
        slider.indicatorContainer.setScaleY(FloatingTabBar.lerp(fromScale, toScale, fraction));

        float progress = FloatingTabBar.lerp(fromProgress, toProgress, fraction);
        slider.applyProgress(progress);
    }
}
