/*
 * Runs one of two actions for a ProfileCardView, chosen by the type byte: it either opens the
 * favorites screen after a login check or starts a one-time reveal of the level progress bar. The
 * reveal sets owner.revealed before it animates, so later runs of the same runnable return early.
 * The animator is stored on the owner, and each frame goes to an AnimationListener built with that
 * owner and type 12.
 */
package app.discover;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.anim.AnimationListener;
import app.session.SessionUtils;

import com.talverex.sailboat.Activity.community.profile.favorites;

public final class ActionRunnable implements Runnable {

    public final byte type;
    public final ProfileCardView owner;

    public ActionRunnable(final ProfileCardView owner, final byte type) {
        this.type = type;
        this.owner = owner;
    }

    // type 0 opens the favorites screen, any other type starts the level progress reveal
    @Override
    public final void run() {
        final ProfileCardView owner = this.owner;
        switch (this.type) {
            case 0: {
                final Context activity = owner.activity;
                if (!SessionUtils.requireLogin(activity)) {
                    return;
                }
                // Nothing is opened when SessionUtils.requireLogin returns false, so the favorites
                // screen never starts without a login.
                activity.startActivity(new Intent(activity, favorites.class));
                return;
            }
            default: {
                // The run stops without setting revealed while there is no level data (a negative
                // percent), while the track has no width yet, or while the view is not on a
                // visible window, so a later run can still start the reveal.
                if (owner.revealed || owner.levelProgressPercent < 0 || owner.progressTrack.getWidth() <= 0 || !owner.isAttachedToWindow() || !owner.isShown() || owner.getWindowVisibility() != View.VISIBLE) {
                    return;
                }
                owner.revealed = true;
                // A zero percent, or animators that are turned off for the whole system, jumps
                // straight to a fraction of 1 with no animation.
                if (owner.levelProgressPercent == 0 || !ValueAnimator.areAnimatorsEnabled()) {
                    owner.progressBar.setRevealFraction(1.0f);
                    return;
                }
                // The value goes from 0 to 1 over 650 ms and slows down near the end.
                owner.revealAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                owner.revealAnimator.setDuration(650L);
                owner.revealAnimator.setInterpolator(new DecelerateInterpolator());
                owner.revealAnimator.addUpdateListener(new AnimationListener(owner, (byte) 12));
                owner.revealAnimator.start();
            }
        }
    }
}
