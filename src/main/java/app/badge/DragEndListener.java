package app.badge;

import app.animation.AnimationListener;
import androidx.dynamicanimation.animation.SpringAnimation;

public final class DragEndListener implements AnimationListener {
    public final byte mode;
    public final FloatingTabBar slider;
    public final SpringAnimation drag;
    public final float startX;

    public DragEndListener(FloatingTabBar slider, SpringAnimation drag, float startX, byte mode) {
        this.mode = mode;
        this.slider = slider;
        this.drag = drag;
        this.startX = startX;
    }

    @Override
    public void onAnimationEnd(SpringAnimation animation, boolean cancelled, float value) {
        if (mode == 0) {
            // Ignored once a newer spring has replaced this one.
            if (slider.releaseSpring == drag) {
                slider.releaseSpring = null;
                // A cancelled end changes nothing. Only a completed settle snaps the selector to
                // the stored x.
                if (!cancelled && slider.isSettling) {
                    slider.selectorView.setX(startX);
                    slider.invalidateItemsIfLiquid();
                    slider.resetPressScale();
                    slider.isSettling = false;
                    // The flag keeps resetItemsTargets to one call, since the update listener may
                    // already have fired it at 95%.
                    if (!slider.isLiquidPending) {
                        slider.isLiquidPending = true;
                        slider.resetItemsTargets();
                    }
                    // The selector is reset only once progress is back at zero or below.
                    if (slider.isIdlePending && slider.progress <= 0) {
                        slider.resetSelector();
                    }
                }
            }
        } else {
            if (slider.settleSpring == drag) {
                slider.settleSpring = null;
                if (!cancelled && slider.isReleasing) {
                    slider.selectorView.setX(startX);
                    slider.invalidateItemsIfLiquid();
                    slider.resetPressScale();
                    slider.isReleasing = false;
                    // As with mode 0, the reset waits until progress is at zero or below.
                    if (slider.progress <= 0) {
                        slider.resetSelector();
                    }
                }
            }
        }
    }
}
