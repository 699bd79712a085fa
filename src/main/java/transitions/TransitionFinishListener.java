package transitions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.live.player.RotatedImageView;
import app.live.player.VideoPlayerView;

/**
 * Ends the return transition from fullscreen once the final fade has run: the player view is shown
 * again and leaves its transition state, and the rotated frame overlay and the dim placeholder are
 * taken off the container, as TransitionRunnable does when the transition is aborted.
 */
public final class TransitionFinishListener extends AnimatorListenerAdapter {
    public final VideoPlayerView videoView;
    public final RotatedImageView transform;
    public final ViewGroup container;
    public final View placeholder;

    public TransitionFinishListener(VideoPlayerView videoView, RotatedImageView transform, ViewGroup container,
            View placeholder) {
        this.videoView = videoView;
        this.transform = transform;
        this.container = container;
        this.placeholder = placeholder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        videoView.setAlpha(1.0F);
        videoView.inTransition = false;
        // Drops the bitmap reference before the overlay leaves the container.
        transform.setImageBitmap(null);
        // Removed only while container is still the parent, so views moved elsewhere stay put.
        if (transform.getParent() == container) {
            container.removeView(transform);
        }
        if (placeholder.getParent() == container) {
            container.removeView(placeholder);
        }
    }
}
