package app.notifications;

import app.command.SystemBarTint;
import app.comment.CommentViews;

/**
 * The follow-up of focusing a reply box that has no sheet (DispatcherChain kind 1, run 300 ms
 * later on the input): kind 1 restores the bars' tint if it was applied, as the sheet's own
 * follow-up (TaskRunnable2 kind 1) does once the keyboard is shown.
 */
public final class AnimationEndAction implements Runnable {
    public final CommentViews views;
    public final byte kind;

    public AnimationEndAction(CommentViews views, byte kind) {
        this.views = views;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            SystemBarTint presenter = (SystemBarTint) views.systemBarTint;
            if (presenter.applied) {
                presenter.restore();
            }
        }
    }
}
