/*
 * RecyclerView holder that wraps one TextView as label, with public mutable slots for an animating
 * flag, a ValueAnimator and last position.
 */
package app.discover;

import android.animation.ValueAnimator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AnimatedTitleHolder extends RecyclerView.ViewHolder {
    public boolean animating;
    public final TextView label;
    public ValueAnimator pulseAnimator;
    public int lastPosition;

    public AnimatedTitleHolder(TextView titleView) {
        super(titleView);
        label = titleView;
    }
}
