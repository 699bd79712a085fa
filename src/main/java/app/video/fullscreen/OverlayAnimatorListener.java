/*
 * Animator listener shared by three owners chosen by the constructor: kind 0 ends the fullscreen
 * activity's fade by hiding the video and controls, kind 1 settles an AlphaViewHolder after its
 * alpha animation, and kind 2 tears down a BadgeView's drag overlay. Kinds 0 and 1 set cancelled
 * in onAnimationCancel, while kind 2 takes it from its constructor. Android still calls
 * onAnimationEnd after a cancel, so each branch reads the flag there to pick its follow-up.
 */
package app.video.fullscreen;

import app.adapter.AlphaViewHolder;

import app.badge.BadgeView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.talverex.ui.community.view.video.VideoFullscreenActivity;

/** 叠加层动画器监听 */
public final class OverlayAnimatorListener extends AnimatorListenerAdapter {
    public final byte kind;

    public final Object target;
    @Override
    public final void onAnimationEnd(Animator animation) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Clears the activity's field only if it still refers to this animator, leaving a
                // newer one intact.
                if (((VideoFullscreenActivity) target).fadeAnimator == animation) {
                    ((VideoFullscreenActivity) target).fadeAnimator = null;
                }
                if (!this.cancelled) {
                    ((VideoFullscreenActivity) target).hideVideoAndControls();
                    return;
                }
                return;
            case 1:
                AlphaViewHolder alphaViewHolder = (AlphaViewHolder) target;
                // Kind 1 consumes the flag by resetting it, so the same listener can serve the
                // holder animator's next run.
                if (this.cancelled) {
                    this.cancelled = false;
                    return;
                }
                // An end value of 0 means the view faded out, giving state 0 and settle(0); any
                // other end value gives state 2 and a redraw of the view.
                if (((Float) alphaViewHolder.animator.getAnimatedValue()).floatValue() == 0.0f) {
                    alphaViewHolder.state = 0;
                    alphaViewHolder.settle(0);
                    return;
                }
                alphaViewHolder.state = 2;
                alphaViewHolder.view.invalidate();
                return;
            default:
                ((BadgeView) target).settleAnimator = null;
                // Removes the drag overlay from the host's overlay before both references are
                // dropped; if either is already null, nothing is removed.
                if (((BadgeView) target).overlayHost != null && ((BadgeView) target).dragOverlay != null) {
                    ((BadgeView) target).overlayHost.getOverlay().remove(((BadgeView) target).dragOverlay);
                }
                ((BadgeView) target).dragOverlay = null;
                ((BadgeView) target).overlayHost = null;
                ((BadgeView) target).invalidate();
                // The dismiss callback runs only when the flag is set, the badge still has a
                // positive count and a listener exists.
                if (this.cancelled && ((BadgeView) target).count > 0 && ((BadgeView) target).dismissListener != null) {
                    ((BadgeView) target).dismissListener.run();
                    return;
                }
                return;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 0:
                this.cancelled = true;
                return;
            case 1:
                this.cancelled = true;
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    public boolean cancelled;

    public OverlayAnimatorListener(AlphaViewHolder alphaViewHolder) {
        this.kind = (byte) 1;
        this.target = alphaViewHolder;
        this.cancelled = false;
    }

    public OverlayAnimatorListener(BadgeView BadgeView, boolean cancelled) {
        this.kind = (byte) 2;
        this.cancelled = cancelled;
        this.target = BadgeView;
    }


    public OverlayAnimatorListener(VideoFullscreenActivity videoFullscreenActivity) {
        this.kind = 0;
        this.target = videoFullscreenActivity;
    }
}
