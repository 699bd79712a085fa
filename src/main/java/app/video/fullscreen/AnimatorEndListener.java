/*
 * Animator listener with two roles chosen by the constructor: kind 0 serves the fullscreen
 * activity's fade animator and kind 1 serves the tab bar's progress animator. When an animation
 * ends, it clears the host's animator field only if that field still refers to the finishing
 * animator, so a newer animator started meanwhile is kept. The cancelled flag blocks the follow-up
 * work. For kind 0, onAnimationCancel sets it; for kind 1, it comes from the constructor.
 */
package app.video.fullscreen;

import app.badge.FloatingTabBar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.KeyEvent;

import com.talverex.ui.community.view.video.VideoFullscreenActivity;

/** 动画结束监听 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    /* 是否已取消 */
    public boolean cancelled;
    /**
     * Only 0 (activity with runnable) and 1 (tab bar with animator) are assigned by the
     * constructors; any non-zero value takes the tab bar branch.
     */
    public final byte kind;

    public final Object target;

    public final KeyEvent.Callback host;
    /**
     * Android calls onAnimationEnd after onAnimationCancel as well, so each branch reads cancelled
     * here to decide whether to run its follow-up.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        byte kind = this.kind;
        Object target = this.target;
        KeyEvent.Callback host = this.host;
        switch (kind) {
            case 0:
                VideoFullscreenActivity videoFullscreenActivity = (VideoFullscreenActivity) host;
                // Identity check: the activity may already hold a newer fade animator, which must
                // not be cleared.
                if (videoFullscreenActivity.fadeAnimator == animation) {
                    videoFullscreenActivity.fadeAnimator = null;
                }
                if (!this.cancelled) {
                    ((VideoStateRunnable) target).run();
                }
                return;
            default:
                FloatingTabBar floatingTabBar = (FloatingTabBar) host;
                // Compares against the animator given at construction, not the callback argument;
                // a mismatch means another progress animator replaced it and nothing is done.
                if (floatingTabBar.progressAnimator == ((ValueAnimator) target)) {
                    floatingTabBar.progressAnimator = null;
                    if (!this.cancelled) {
                        floatingTabBar.resetIndicatorForDrag();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Only kind 0 records cancellation here; kind 1 keeps the flag it was constructed with.
        switch (kind) {
            case 0:
                this.cancelled = true;
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }


    public AnimatorEndListener(final VideoFullscreenActivity videoFullscreenActivity, VideoStateRunnable videoStateRunnable) {
        this.kind = 0;
        this.target = videoStateRunnable;
        this.host = videoFullscreenActivity;
    }

    public AnimatorEndListener(FloatingTabBar floatingTabBar, ValueAnimator valueAnimator, boolean cancelled) {
        this.kind = (byte) 1;
        this.target = valueAnimator;
        this.cancelled = cancelled;
        this.host = floatingTabBar;
    }
}
