/*
 * Applies each value of the progress spring to the menu panel: it stores the clamped progress on
 * MenuPopup, sets the panel's clip fraction and maps progress to scale and alpha.
 */
package app.dispatch;

import androidx.dynamicanimation.animation.DynamicAnimation;

import android.view.View;

public final class ScaleFadeListener implements DynamicAnimation.OnAnimationUpdateListener {

    public final MenuPopup menu;

    public final View target;

    public final boolean dim;

    public ScaleFadeListener(MenuPopup menu, View view, boolean dim) {
        this.menu = menu;
        this.target = view;
        this.dim = dim;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float v, float v2) {
        // Springs can overshoot past 0 or 1; clamping keeps scale, alpha and clip in range.
        float clamped = Math.max(0.0f, Math.min(1.0f, v));
        menu.progress = clamped;
        View view = target;
        if (view instanceof RoundedLinearLayout) {
            RoundedLinearLayout rounded = (RoundedLinearLayout) view;
            rounded.clipFraction = Math.max(0.0f, Math.min(1.0f, clamped));
            rounded.invalidate();
        }
        // Progress 0.4 gives scale 0.7, and alpha 0.79 when dim is set (entering) or 0.4 when not.
        float scale = 0.5f + (0.5f * clamped);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(dim ? 0.65f + (0.35f * clamped) : clamped);
    }
}
