package app.live.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Ref;


import app.dispatch2.TaskDispatchRunnable;

/**
 * An {@link AnimatorListenerAdapter} attached to the expand animation
 * started by {@link TransitionRunnable}.
 *
 * When the animator finishes, it marks the source animation as done via
 * {@code sourceAnim}. If the target animation already finished, the end
 * action runs immediately; otherwise it is posted with a 350 ms delay and
 * the posted runnable is kept in {@code callbacks}.
 */
public final class TransitionEndListener extends AnimatorListenerAdapter {
    public final Ref.BooleanRef sourceAnim;
    public final Ref.BooleanRef targetAnim;
    public final TransitionHelper endAction;
    public final Ref.ObjectRef callbacks;
    public final VideoPlayerView view;

    public TransitionEndListener(Ref.BooleanRef sourceAnim, Ref.BooleanRef targetAnim, TransitionHelper endAction,
            Ref.ObjectRef callbacks, VideoPlayerView view) {
        this.sourceAnim = sourceAnim;
        this.targetAnim = targetAnim;
        this.endAction = endAction;
        this.callbacks = callbacks;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Set first because TransitionHelper.invoke() does nothing until sourceAnim is active.
        sourceAnim.element = true;
        if (targetAnim.element) {
            endAction.invoke();
            return;
        }
        // Target animation is not done yet; run the end action after 350 ms
        TaskDispatchRunnable delayedFadeOut = new TaskDispatchRunnable(targetAnim, endAction, (byte) 28);
        // Kept in callbacks so TransitionHelper.invoke() can remove this post from mainHandler if it
        // runs within the 350 ms.
        view.mainHandler.postDelayed(delayedFadeOut, 350L);
        callbacks.element = delayedFadeOut;
    }
}
