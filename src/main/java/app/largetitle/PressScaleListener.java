/*
 * Scales a view while it is pressed. applyScale multiplies the view's scale, as captured at
 * construction, by 1 + 0.1 × progress. animateSpring sends the spring toward 1 when pressing or
 * toward 0 on release, with different stiffness and damping for each. The owning drawable reads
 * and writes pressed and pendingRelease. Detaching the view from its window cancels the spring and
 * resets everything to rest.
 */
package app.largetitle;

import android.view.View;

import app.dispatch.TaggedUpdateListener;
import app.galaxy.ui.TaskRunner;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

public final class PressScaleListener implements View.OnAttachStateChangeListener {

    public boolean pressed;
    public boolean pendingRelease;
    // progress: 按压缩放进度, 1 = 放大, 0 = 原样
    public float progress;

    public final View view;
    public final TaskRunner onReleased;

    public float baseScaleX;
    public float baseScaleY;

    public final SpringAnimation springAnimation;

    public PressScaleListener(View view, TaskRunner onReleased) {
        this.view = view;
        this.onReleased = onReleased;
        // Captured once, so applyScale overwrites any later scale that other code sets on the
        // view.
        baseScaleX = view.getScaleX();
        baseScaleY = view.getScaleY();

        springAnimation = new SpringAnimation(new FloatValueHolder(0f));
        springAnimation.setSpring(new SpringForce(0f));
        // Much finer than the default one-unit threshold, which would be far too coarse for a
        // value that only spans 0 to 1.
        springAnimation.setMinimumVisibleChange(0.005f);
        springAnimation.addUpdateListener(new TaggedUpdateListener(this, onReleased, (byte) 2));

        view.addOnAttachStateChangeListener(this);
    }

    public void applyScale() {
        // Example: progress 0.5 on a view captured at scale 1 gives 1.05, and spring overshoot
        // above 1 pushes the scale past 1.1.
        final float scale = 1f + 0.1f * progress;
        view.setScaleX(baseScaleX * scale);
        view.setScaleY(baseScaleY * scale);
    }

    public void animateSpring(boolean pressing) {
        final SpringForce force = springAnimation.getSpring();
        // Pressing uses a stiffer and more damped spring than release, so the release bounces
        // more.
        force.setDampingRatio(pressing ? 0.82f : 0.62f);
        force.setStiffness(pressing ? 560f : 420f);
        springAnimation.animateToFinalPosition(pressing ? 1f : 0f);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // 离开视图树后直接把动画状态清干净
        springAnimation.cancel();
        springAnimation.setStartValue(0f);
        springAnimation.setStartVelocity(0f);
        pressed = false;
        pendingRelease = false;
        progress = 0f;
        applyScale();
        onReleased.run();
    }

}
