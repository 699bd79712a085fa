package app.live.player;

import android.animation.ValueAnimator;
import android.view.View;

import app.callbacks2.Interpolation;

/**
 * Animation-update listener for the expand transition.
 *
 * Each frame it interpolates the size and center of the drawn rect,
 * passes them with the two rotation values scaled by the progress to the
 * {@link RotatedImageView}, and fades the given view from 0.38 alpha to 0.
 */
public final class RectAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final float startWidth;
    public final float startLeft;
    public final float startHeight;
    public final float startTop;
    public final float startCenterX;
    public final float endCenterX;
    public final float endCenterY;
    public final float endHeight;
    public final RotatedImageView transform;
    public final float startRotation;
    public final float endRotation;
    public final View view;

    /**
     * TransitionRunnable passes the player view's width as sourceLeft, its height as sourceTop,
     * its start center Y as endHeight, the rotation difference as startRotation and the corner
     * radius in pixels as endRotation.
     */
    public RectAnimationUpdater(
            float sourceWidth,
            float sourceLeft,
            float sourceHeight,
            float sourceTop,
            float startCenterX,
            float endCenterX,
            float endCenterY,
            float endHeight,
            RotatedImageView transform,
            float startRotation,
            float endRotation,
            View view) {
        this.startWidth = sourceWidth;
        this.startLeft = sourceLeft;
        this.startHeight = sourceHeight;
        this.startTop = sourceTop;
        this.startCenterX = startCenterX;
        this.endCenterX = endCenterX;
        this.endCenterY = endCenterY;
        this.endHeight = endHeight;
        this.transform = transform;
        this.startRotation = startRotation;
        this.endRotation = endRotation;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator is built with ofFloat, so the animated value is a Float.
        float progress = (Float) animator.getAnimatedValue();
        float width = Interpolation.lerp(startLeft, startWidth, progress, startWidth);
        float height = Interpolation.lerp(startTop, startHeight, progress, startHeight);
        float centerX = Interpolation.lerp(endCenterX, startCenterX, progress, startCenterX);
        float centerY = Interpolation.lerp(endHeight, endCenterY, progress, endCenterY);

        // Re-draw container using computed geometry
        float rotation = 1.0F - progress;
        // At progress 0 the fifth value is startRotation and the sixth is 0; at progress 1 it is
        // the reverse. For example, progress 0.25 with startRotation 90 and endRotation 16 gives
        // 67.5 and 4.
        transform.setDrawParams(
                centerX - width / 2.0F,
                centerY - height / 2.0F,
                centerX + width / 2.0F,
                centerY + height / 2.0F,
                startRotation * rotation,
                endRotation * progress);

        // Fade helper view between 0 and 0.38 alpha in proportion to (1 - progress)
        view.setAlpha(rotation * 0.38F);
    }
}
