/*
 * Applies spring animation values to a stretch-and-squash scale, where X is the average plus the
 * skew and Y is the average minus it.
 */
package app.largetitle;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;

import app.glass.LiquidGlassLayout;

public final class ValueSetter implements DynamicAnimation.OnAnimationUpdateListener {
    public final byte type;
    public final Object target;
    public final boolean preserveProgress;

    public ValueSetter(byte type, Object target, boolean preserveProgress) {
        this.type = type;
        this.target = target;
        this.preserveProgress = preserveProgress;
    }

    /**
     * Type 0 targets a ScaleTouchListener, and any other type targets a LiquidGlassLayout's
     * content container.
     */
    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        byte type = this.type;
        boolean preserveProgress = this.preserveProgress;
        Object target = this.target;
        switch (type) {
            case 0:
                ScaleTouchListener listener = (ScaleTouchListener) target;
                // preserveProgress picks which of the two fields receives the animated value,
                // while the other field keeps its last value.
                if (preserveProgress) {
                    listener.averageScale = value;
                } else {
                    listener.scaleSkew = value;
                }
                float mid = listener.averageScale;
                float skew = listener.scaleSkew;
                // For example, an average of 1.0 and a skew of 0.05 give scales of 1.05 and 0.95.
                listener.setScale(mid + skew, mid - skew);
                return;
            default:
                LiquidGlassLayout liquidGlassLayout = (LiquidGlassLayout) target;
                View view = liquidGlassLayout.contentContainer;
                if (preserveProgress) {
                    liquidGlassLayout.averageScale = value;
                } else {
                    liquidGlassLayout.scaleDelta = value;
                }
                view.setScaleX(liquidGlassLayout.averageScale + liquidGlassLayout.scaleDelta);
                view.setScaleY(liquidGlassLayout.averageScale - liquidGlassLayout.scaleDelta);
                // After the content scale changes, the layout's deformation target is synced to
                // match.
                liquidGlassLayout.syncDeformationTarget();
                return;
        }
    }
}
