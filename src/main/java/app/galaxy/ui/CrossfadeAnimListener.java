package app.galaxy.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;

/**
 * Ends one TextFlipper step: the incoming view becomes the shown one, the outgoing view waits one
 * line below, hidden, and the next step runs 5000 ms later. A cancelled animation or flipper
 * leaves the views as they are and schedules nothing.
 */
public final class CrossfadeAnimListener extends AnimatorListenerAdapter {
    public final Ref.BooleanRef completed;
    public final TextFlipper flipper;
    public final TextView outgoingView;
    public final float distance;
    public final TextView incomingView;
    public final int nextIndex;
    public final Handler handler;
    public final Runnable next;
    public boolean canceled;

    public CrossfadeAnimListener(Ref.BooleanRef completed, TextFlipper flipper, TextView outgoingView, float distance,
                                 TextView incomingView, int nextIndex, Handler handler, Runnable next) {
        this.completed = completed;
        this.flipper = flipper;
        this.outgoingView = outgoingView;
        this.distance = distance;
        this.incomingView = incomingView;
        this.nextIndex = nextIndex;
        this.handler = handler;
        this.next = next;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The flag makes a second end callback do nothing.
        if (completed.element) {
            return;
        }
        completed.element = true;
        TextFlipper flipper = this.flipper;
        flipper.running = false;
        if (flipper.animator == animation) {
            flipper.animator = null;
        }
        if (canceled || flipper.cancelled) {
            return;
        }
        incomingView.setTranslationY(0.0f);
        incomingView.setAlpha(1.0f);
        outgoingView.setTranslationY(distance);
        outgoingView.setAlpha(0.0f);
        flipper.index = nextIndex;
        flipper.currentView = incomingView;
        flipper.nextView = outgoingView;
        handler.postDelayed(next, 5000L);
    }
}
