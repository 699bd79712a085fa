package app.live.player;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import kotlin.jvm.internal.Ref;


import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import transitions.TransitionFinishListener;

import app.animation.ColorAnimatorUpdate;

/**
 * Second stage of the expand animation: once the source animation has
 * ended, cancels the pending delayed call, clears the frame listener and
 * runs a short animation on the player view and its overlay.
 *
 * Runs only once: it requires the source animation to have ended and the
 * target animation not to have started yet.
 */
public final class TransitionHelper implements Function0 {
    public final Ref.BooleanRef sourceAnim;
    public final Ref.BooleanRef targetAnim;
    public final Ref.ObjectRef callbacks;
    public final VideoPlayerView videoView;
    public final RotatedImageView transform;
    public final ViewGroup container;
    public final View placeholder;

    public TransitionHelper(Ref.BooleanRef sourceAnim, Ref.BooleanRef targetAnim, Ref.ObjectRef callbacks,
            VideoPlayerView videoView, RotatedImageView transform, ViewGroup container, View placeholder) {
        this.sourceAnim = sourceAnim;
        this.targetAnim = targetAnim;
        this.callbacks = callbacks;
        this.videoView = videoView;
        this.transform = transform;
        this.container = container;
        this.placeholder = placeholder;
    }

    @Override
    public final Object invoke() {
        // Only proceed if the source anim finished and we haven't shown yet
        if (sourceAnim.element) {
            if (!targetAnim.element) {
                // Set before any other work so a later call starts no second animation.
                targetAnim.element = true;

                // Cancel the pending delayed call, if any
                Runnable pending = (Runnable) callbacks.element;
                if (pending != null) {
                    videoView.mainHandler.removeCallbacks(pending);
                }
                callbacks.element = null;
                // Detaches the frame listener so rendered frames no longer reach it during or
                // after this animation.
                videoView.setOnVideoFrameRenderedListener(null);

                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                animator.setDuration(120L);
                // Cubic Bezier easing with control points (0.2, 0) and (0, 1). TransitionRunnable
                // uses the same curve over 260 ms.
                animator.setInterpolator(new PathInterpolator(0.2F, 0.0F, 0.0F, 1.0F));
                animator.addUpdateListener(new ColorAnimatorUpdate(transform, videoView, (byte) 2));
                animator.addListener(new TransitionFinishListener(videoView, transform, container, placeholder));
                animator.start();
            }
        }
        return Unit.INSTANCE;
    }
}
