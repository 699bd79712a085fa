package app.badge;

import app.animation.DragListener;
import androidx.dynamicanimation.animation.SpringAnimation;

public final class DragUpdateListener implements DragListener {
    public final byte mode;
    public final FloatingTabBar slider;
    public final SpringAnimation drag;
    public final float startValue;
    public final float endValue;

    public DragUpdateListener(FloatingTabBar slider, SpringAnimation drag, float startValue, float endValue, byte mode) {
        this.mode = mode;
        this.slider = slider;
        this.drag = drag;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public void onUpdate(float progress, float velocityPerSecond) {
        if (mode == 0) {
            // Only the current spring, in the matching state, moves the selector.
            if (slider.releaseSpring == drag && slider.isSettling) {
                float currentX = FloatingTabBar.lerp(startValue, endValue, progress);
                slider.selectorView.setX(currentX);
                slider.invalidateItemsIfLiquid();
                // Item targets are reset early, at 95% progress. The flag stops repeats and tells
                // the end listener to skip its call.
                if (!slider.isLiquidPending && progress >= 0.95f) {
                    slider.isLiquidPending = true;
                    slider.resetItemsTargets();
                }
            }
        } else {
            if (slider.settleSpring == drag && slider.isReleasing) {
                float currentX = FloatingTabBar.lerp(startValue, endValue, progress);
                slider.selectorView.setX(currentX);
                slider.invalidateItemsIfLiquid();
                // Progress per second times travel, divided by 1000, gives distance per ms.
                // Example: travel 200, rate 5/s gives 1.0.
                float velocity = (endValue - startValue) * velocityPerSecond / 1000f;
                slider.applyVelocityStretch(velocity, 0);
            }
        }
    }
}
