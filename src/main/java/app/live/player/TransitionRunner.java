package app.live.player;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Fits the {@link RotatedImageView} to the container, centered and with
 * width and height swapped when the rotation difference is 90 degrees.
 * Does nothing once the source animation has started or while the
 * container has no size.
 */
public final class TransitionRunner implements Function0 {
    public final Ref.BooleanRef sourceAnim;
    public final ViewGroup container;
    public final int rotation;
    public final VideoPlayerView videoView;
    public final Activity activity;
    public final RotatedImageView transform;

    public TransitionRunner(Ref.BooleanRef sourceAnim, ViewGroup container, int rotation, VideoPlayerView videoView,
            Activity activity, RotatedImageView transform) {
        this.sourceAnim = sourceAnim;
        this.container = container;
        this.rotation = rotation;
        this.videoView = videoView;
        this.activity = activity;
        this.transform = transform;
    }

    @Override
    public final Object invoke() {
        // Once sourceAnim is active, this leaves the drawn geometry alone.
        if (!sourceAnim.element) {
            // A zero-size container would give an empty rect, so nothing is set until layout gives
            // it a size.
            if (container.getWidth() > 0 && container.getHeight() > 0) {
                // Size depends on the current display rotation relative to the given rotation
                int scaleType = VideoPlayerView.getDisplayRotation(activity);
                float rotationDiff = RotatedImageView.rotationBetween(rotation, scaleType);
                // Only an exact difference of 90 or -90 swaps the sides.
                boolean isTadRotated = Math.abs(rotationDiff) == 90.0F;
                float sourceWidth = isTadRotated ? container.getHeight() : container.getWidth();
                float sourceHeight = isTadRotated ? container.getWidth() : container.getHeight();
                // Centers the rect. For example, a 1080x1920 container with a 90-degree difference
                // gives width 1920, height 1080 and rect (-420, 420, 1500, 1500).
                float sourceLeft = (container.getWidth() - sourceWidth) / 2.0F;
                float sourceTop = (container.getHeight() - sourceHeight) / 2.0F;
                float sourceRight = sourceLeft + sourceWidth;
                float sourceBottom = sourceTop + sourceHeight;
                transform.setDrawParams(sourceLeft, sourceTop, sourceRight, sourceBottom, rotationDiff, 0.0F);
            }
        }
        return Unit.INSTANCE;
    }
}
