/*
 * View holder for one tab label whose background is a RoundRectIndicatorDrawable. applyColor,
 * which ColorAnimatorListener calls on each frame, keeps the drawable's corner radius in step with
 * the owner's cornerRadiusDp and sets its paint color.
 */
package app.callback2;

import androidx.recyclerview.widget.RecyclerView;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

public final class TabTextHolder extends RecyclerView.ViewHolder {
    public final TabBarView owner;
    public final TextView textView;
    public final RoundRectIndicatorDrawable background;
    public ValueAnimator colorAnimator;
    public int textColor;
    public boolean colorApplied;

    public TabTextHolder(TabBarView owner, TextView textView) {
        super(textView);
        this.owner = owner;
        this.textView = textView;
        this.background = new RoundRectIndicatorDrawable();
        textView.setBackground(this.background);
    }

    public final void applyColor(int newColor) {
        TabBarView tabBarView = this.owner;
        // Converts the owner's dp radius to pixels with the current display metrics and floors it
        // at 0, so a negative setting yields 0.
        float newRadius = Math.max(0.0f,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabBarView.cornerRadiusDp, tabBarView.getResources().getDisplayMetrics()));
        RoundRectIndicatorDrawable roundRectIndicatorDrawable = this.background;
        if (roundRectIndicatorDrawable.cornerRadius != newRadius) {
            roundRectIndicatorDrawable.cornerRadius = newRadius;
            roundRectIndicatorDrawable.invalidateSelf();
        }
        // textColor caches the last color passed here, which fills the drawable rather than the
        // text. The paint color is compared again so invalidateSelf runs only on a real change.
        if (this.textColor != newColor || !this.colorApplied) {
            this.textColor = newColor;
            Paint paint = roundRectIndicatorDrawable.paint;
            if (paint.getColor() != newColor) {
                paint.setColor(newColor);
                roundRectIndicatorDrawable.invalidateSelf();
            }
        }
    }
}
