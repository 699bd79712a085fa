/*
 * Animator update listener that reads the animated value as a float fraction and sets the label's
 * text colour to the tab strip's ArgbEvaluator blend of fromColor and toColor at that fraction, so
 * it needs an animator producing Float values or the cast fails.
 */
package app.callback2;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class TabColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabStripView tabBar;
    public final TextView textView;
    public final int fromColor, toColor;

    public TabColorUpdateListener(TabStripView tabBar, TextView textView, int fromColor, int toColor) {
        this.tabBar = tabBar;
        this.textView = textView;
        this.fromColor = fromColor;
        this.toColor = toColor;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fraction = (Float) valueAnimator.getAnimatedValue();
        int color = (Integer) tabBar.colorEvaluator.evaluate(fraction, fromColor, toColor);
        textView.setTextColor(color);
    }
}
