/*
 * Ends animations on a ZoomImageView, chosen by mode. Mode 0 finishes a fade by dropping the
 * overlay drawable and fade animator and redrawing. Any other mode finishes a transition by
 * pinning animationProgress at 1 and rebuilding the image matrix, but only if the animator is
 * still the view's current transitionAnimator.
 */
package app.imageviewer.pager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndHandler extends AnimatorListenerAdapter {
    public final ZoomImageView target;
	public final byte mode;
	
	public AnimatorEndHandler(ZoomImageView target, byte mode) {
		super();
		this.mode = mode;
		this.target = target;
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {
		switch (mode) {
			case 1: {
    			animation.getClass();
		        final ZoomImageView target = this.target;
				// Android calls onAnimationEnd after onAnimationCancel, so clearing the field here
				// makes the identity check in onAnimationEnd fail. A cancelled transition
				// therefore keeps its current progress instead of jumping to 1.
				if (target.transitionAnimator == animation) {
					target.transitionAnimator = null;
				}
			} break;
			default: super.onAnimationCancel(animation);
		}
	}
	
	@Override
	public final void onAnimationEnd(Animator animator) {
		final byte mode = this.mode;
        final ZoomImageView target = this.target;
        animator.getClass();
		switch (mode) {
            case 0:
                target.overlayDrawable = null;
                target.fadeAnimator = null;
                target.invalidate();
            break;
			default:
			    if (target.transitionAnimator == animator) {
                    target.transitionAnimator = null;
                    target.animationProgress = 1f;
                    target.updateImageMatrix();
                }
		}
	}
}
