/*
 * Commits the final height of a GalleryPager height animation into the pager's layout params and
 * clears the pager's animation state.
 */
package app.discussion.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

public final class HeightAnimatorListener extends AnimatorListenerAdapter {
    public final int targetHeight;
    public final GalleryPager pager;

    public HeightAnimatorListener(GalleryPager pager, int targetHeight) {
        this.targetHeight = targetHeight;
        this.pager = pager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Acts only for the pager's current animator. Cancelling also triggers onAnimationEnd, but
        // a cancelled animator has already been cleared from heightAnimator, so its target height
        // is ignored.
        if (pager.heightAnimator == animation) {
            pager.heightAnimator = null;
            pager.lastHeight = -1;
            ViewGroup.LayoutParams lp = pager.getLayoutParams();
            if (lp != null) {
                lp.height = targetHeight;
                pager.setLayoutParams(lp);
            }
        }
    }
}
