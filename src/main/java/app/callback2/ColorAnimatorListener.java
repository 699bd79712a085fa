/*
 * Animator update listener that, on each frame, mixes a text color and a background color between
 * their start and end values through TabBarView.blendColor using the animated fraction, then
 * applies both to one tab holder.
 */
package app.callback2;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class ColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabTextHolder holder;
    public final int fromTextColor;
    public final int toTextColor;
    public final int fromBgColor;
    public final int toBgColor;

    public ColorAnimatorListener(TabTextHolder holder, int fromTextColor, int toTextColor, int fromBgColor, int toBgColor) {
        this.holder = holder;
        this.fromTextColor = fromTextColor;
        this.toTextColor = toTextColor;
        this.fromBgColor = fromBgColor;
        this.toBgColor = toBgColor;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        TabTextHolder holder = this.holder;
        // Throws NullPointerException here if the holder is null, before any color work.
        holder.getClass();

        // The animator must produce Float values, as from ValueAnimator.ofFloat, or this cast
        // fails.
        float fraction = ((Float) it.getAnimatedValue()).floatValue();
        int newTextColor = TabBarView.blendColor(fromTextColor, fraction, toTextColor);
        int newBgColor = TabBarView.blendColor(fromBgColor, fraction, toBgColor);

        TextView textView = holder.textView;
        if (textView.getCurrentTextColor() != newTextColor) {
            textView.setTextColor(newTextColor);
        }

        holder.applyColor(newBgColor);
    }
}
