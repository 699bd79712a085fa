/*
 * Drives a crossfade between two text views from an animator's Float value v. The outgoing view
 * rises by distance times v and fades to 1 minus v, while the incoming one moves up from distance
 * below to 0 and fades in to v.
 */
package app.galaxy.ui;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class CrossfadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView outgoingView;
    public final float distance;
    public final TextView incomingView;

    public CrossfadeListener(float distance, TextView outgoingView, TextView incomingView) {
        this.outgoingView = outgoingView;
        this.distance = distance;
        this.incomingView = incomingView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        valueAnimator.getClass();
        Object animatedValue = valueAnimator.getAnimatedValue();
        animatedValue.getClass();
        // With distance 40 and v 0.25, the outgoing view sits at -10 with alpha 0.75 and the
        // incoming one at 30 with alpha 0.25. The cast requires a Float-valued animator.
        float floatValue = ((Float) animatedValue).floatValue();
        float distance = this.distance;
        TextView outgoing = this.outgoingView;
        outgoing.setTranslationY((-distance) * floatValue);
        float remaining = 1.0f - floatValue;
        TextView incoming = this.incomingView;
        incoming.setTranslationY(distance * remaining);
        outgoing.setAlpha(remaining);
        incoming.setAlpha(floatValue);
    }
}
