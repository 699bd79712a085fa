/*
 * Action 0 is the entry point and only re-posts a copy of itself as action 1, so the measuring
 * happens on a later pass of the container's message queue. Action 1 reads the sizes and screen
 * positions of the container and the player view. It then either drives RectAnimationUpdater and
 * TransitionEndListener with a 260 ms animator or takes the overlays down. The Ref flags and the
 * holder are shared with TransitionHelper and TransitionEndListener, so the same instances must
 * reach each of them for the stages to hand off.
 */
package app.live.player;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import kotlin.jvm.internal.Ref;


import app.login.LayoutChangeListener;

import app.ui2.DimensionUtil;

/**
 * Runs the expand animation of the player view into the container.
 *
 * Action 0 posts action 1 to the container. Action 1 starts the animation
 * when the container has a size and the player view is visible on screen;
 * otherwise it removes the overlays and restores the player view.
 *
 * The animator interpolates the bounds and rotation and fades the
 * placeholder; on end it hands off to {@link TransitionEndListener}.
 */
public final class TransitionRunnable implements Runnable {
    /**
     * Value 0 re-posts this runnable as action 1; any other value does the measuring and animation
     * work.
     */
    public final byte action;
    public final ViewGroup container;
    public final VideoPlayerView playerView;
    public final LayoutChangeListener layoutListener;
    public final RotatedImageView rotator;
    public final View placeholderView;
    /**
     * Set to true only when the animation starts; the abort branch leaves it unchanged.
     */
    public final Ref.BooleanRef completedFlag;
    /**
     * Compared with the current display rotation through RotatedImageView.rotationBetween to
     * decide whether the target box has its width and height swapped.
     */
    public final int rotation;
    public final Activity activity;
    /**
     * This flag, toFlag, fadeTask and callbackHolder are never read here; they are only handed on
     * to TransitionEndListener.
     */
    public final Ref.BooleanRef fromFlag;
    public final Ref.BooleanRef toFlag;
    public final TransitionHelper fadeTask;
    public final Ref.ObjectRef callbackHolder;

    public TransitionRunnable(ViewGroup container, VideoPlayerView playerView, LayoutChangeListener layoutListener,
            RotatedImageView rotator, View placeholderView, Ref.BooleanRef completedFlag, int rotation,
            Activity activity, Ref.BooleanRef fromFlag, Ref.BooleanRef toFlag, TransitionHelper fadeTask,
            Ref.ObjectRef callbackHolder, byte action) {
        this.action = action;
        this.container = container;
        this.playerView = playerView;
        this.layoutListener = layoutListener;
        this.rotator = rotator;
        this.placeholderView = placeholderView;
        this.completedFlag = completedFlag;
        this.rotation = rotation;
        this.activity = activity;
        this.fromFlag = fromFlag;
        this.toFlag = toFlag;
        this.fadeTask = fadeTask;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void run() {
        switch (action) {
            // The posted copy carries every field unchanged except the action byte.
            case 0: {
                // Defer the work to a later post on the container
                container.post(new TransitionRunnable(
                        container,
                        playerView,
                        layoutListener,
                        rotator,
                        placeholderView,
                        completedFlag,
                        rotation,
                        activity,
                        fromFlag,
                        toFlag,
                        fadeTask,
                        callbackHolder,
                        (byte) 1));
                return;
            }
            default: {
                Rect rect = new Rect();
                // A container with zero width or height has not been laid out, so there is no
                // target box to animate into.
                boolean containerReady = container.getWidth() > 0 && container.getHeight() > 0;
                // If getGlobalVisibleRect returns false or an empty rect, the player view is not
                // on screen, and control goes to the abort branch.
                if (containerReady && playerView.getGlobalVisibleRect(rect) && !rect.isEmpty()) {
                    completedFlag.element = true;
                    // The layout listener is detached whichever branch runs.
                    container.removeOnLayoutChangeListener(layoutListener);

                    // Compute where the player view sits in container coordinates
                    int[] containerLoc = new int[2];
                    container.getLocationOnScreen(containerLoc);
                    int[] playerLoc = new int[2];
                    playerView.getLocationOnScreen(playerLoc);
                    int width = playerView.getWidth();
                    // Sizes are clamped to at least 1, so a width of 0 becomes 1.0 and later math
                    // never uses a zero size.
                    float playerWidth = width < 1 ? 1 : width;
                    int height = playerView.getHeight();
                    float playerHeight = height < 1 ? 1 : height;
                    // Center in container coordinates. For example, a player 200 px wide at screen
                    // x 150 inside a container at x 50 gives 100 + 100 = 200.
                    float startCenterX = playerWidth / 2.0F + (playerLoc[0] - containerLoc[0]);
                    float startCenterY = playerHeight / 2.0F + (playerLoc[1] - containerLoc[1]);

                    // Target size: width and height are swapped when the rotations differ by 90 degrees
                    int scaleType = VideoPlayerView.getDisplayRotation(activity);
                    float rotationDiff = RotatedImageView.rotationBetween(rotation, scaleType);
                    // Only a difference of 90 or -90 swaps the box. A 1080x1920 container then
                    // gives a 1920x1080 box, while 0 or 180 leaves it as it is.
                    boolean isTadRotated = Math.abs(rotationDiff) == 90.0F;
                    float sourceWidth = isTadRotated ? container.getHeight() : container.getWidth();
                    float sourceHeight = isTadRotated ? container.getWidth() : container.getHeight();
                    // The target center is the container's center whatever the rotation.
                    float endCenterX = container.getWidth() / 2.0F;
                    float endCenterY = container.getHeight() / 2.0F;
                    float endRadius = DimensionUtil.dpToPx(playerView.cornerRadiusDp);
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                    // The duration is 260 ms, on the same PathInterpolator curve that
                    // TransitionHelper uses for its 120 ms stage.
                    animator.setDuration(260L);
                    animator.setInterpolator(new PathInterpolator(0.2F, 0.0F, 0.0F, 1.0F));
                    // The arguments are positional and must follow RectAnimationUpdater's
                    // constructor order exactly. The last three are the rotator, the rotation
                    // difference and the corner radius converted by DimensionUtil.
                    animator.addUpdateListener(
                            new RectAnimationUpdater(
                                    sourceWidth,
                                    playerWidth,
                                    sourceHeight,
                                    playerHeight,
                                    endCenterX,
                                    startCenterX,
                                    endCenterY,
                                    startCenterY,
                                    rotator,
                                    rotationDiff,
                                    endRadius,
                                    placeholderView));
                    // The end listener sets fromFlag, then either runs fadeTask at once or posts
                    // it on playerView's mainHandler and stores the post in callbackHolder.
                    animator.addListener(
                            new TransitionEndListener(fromFlag, toFlag, fadeTask, callbackHolder, playerView));
                    animator.start();
                } else {
                    // Not laid out or not visible: abort and restore the player view
                    container.removeOnLayoutChangeListener(layoutListener);
                    // Clearing the frame listener and resetting the alpha and inTransition return
                    // the player view to normal display.
                    playerView.setOnVideoFrameRenderedListener(null);
                    playerView.setAlpha(1.0F);
                    playerView.inTransition = false;
                    // Each overlay is removed only if this container is its current parent.
                    rotator.setImageBitmap(null);
                    if (rotator.getParent() == container) {
                        container.removeView(rotator);
                    }
                    if (placeholderView.getParent() == container) {
                        container.removeView(placeholderView);
                    }
                }
                return;
            }
        }
    }
}
