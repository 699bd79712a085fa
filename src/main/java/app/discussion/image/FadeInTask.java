/*
 * Runs one of two steps of a fade-in for an image that HdrBadgeView is loading. Kind 0 animates
 * the view to full alpha over 180 ms and chains a kind 1 task as the end action; kind 1 clears
 * badge.target. Both steps act only while the captured position still equals badge.generation and
 * the view is still the badge's target.
 */
package app.discussion.image;

import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class FadeInTask implements Runnable {
    public final HdrBadgeView badge;
    public final int position;
    public final ImageView view;
    public final byte kind;

    public FadeInTask(HdrBadgeView badge, int position, ImageView view, byte kind) {
        this.kind = kind;
        this.badge = badge;
        this.position = position;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // reset() increments generation, so a task queued for an earlier load finds a
                // mismatch and does nothing.
                if (position == badge.generation && badge.target == view) {
                    view.animate().alpha(1f).setDuration(180).setInterpolator(new DecelerateInterpolator()).withEndAction(new FadeInTask(badge, position, view, (byte) 1)).start();
                }
                break;
            default:
                if (position == badge.generation && badge.target == view) {
                    // Once target is cleared, a later reset() no longer cancels this view's
                    // animation or forces its alpha.
                    badge.target = null;
                }
                break;
        }
    }
}
