package app.glass;

import androidx.dynamicanimation.animation.DynamicAnimation;

/** Re-syncs the bar's deformation target on every update. */
public final class BarCallback implements DynamicAnimation.OnAnimationUpdateListener {
    public final byte kind;

    public final LiquidGlassLayout glassBar;

    public BarCallback(LiquidGlassLayout glassBar, byte kind) {
        this.kind = kind;
        this.glassBar = glassBar;
    }

    /**
     * Every kind and every value does the same resync. The value and velocity are unused.
     */
    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float x, float y) {
        switch (kind) {
            case 0:
                glassBar.syncDeformationTarget();
                break;
            default:
                glassBar.syncDeformationTarget();
                break;
        }
    }
}
