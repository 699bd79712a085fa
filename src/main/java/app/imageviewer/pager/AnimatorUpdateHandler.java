/*
 * Feeds each animation frame into a ZoomImageView. Mode 0 stores the animated Float as
 * animationProgress and recomputes the image matrix. Any other mode stores an Integer as
 * overlayAlpha and only invalidates, so the next draw uses it.
 */
package app.imageviewer.pager;

import android.animation.ValueAnimator;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final ZoomImageView target;
	public final byte mode;
	
	public AnimatorUpdateHandler(ZoomImageView target, byte mode) {
		this.mode = mode;
		this.target = target;
	}
	
	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		final byte mode = this.mode;
		final ZoomImageView target = this.target;
		switch (mode) {
            case 0:
                animator.getClass();
                // The cast requires a float-valued animator for mode 0, and the other branch
                // requires an int-valued one.
                target.animationProgress = (Float) animator.getAnimatedValue();
                target.updateImageMatrix();
            break;
			default:
                animator.getClass();
                target.overlayAlpha = (Integer) animator.getAnimatedValue();
                target.invalidate();
		}
	}
}
