/*
 * Runnable whose mode selects one step of the fullscreen activity's controls and transition flow:
 * toggling, showing or fading the controls, hiding the controls layer or the toast, starting the
 * enter animation, and animating the transition progress to 1. Some modes chain to others. Mode 5
 * fades the toast and then runs mode 7 to hide it. The default mode runs mode 6 once the progress
 * reaches 1, either directly or through AnimatorEndListener when the fade animator ends
 * uncancelled.
 */
package app.video.fullscreen;

import android.animation.ValueAnimator;
import android.view.View;

import com.talverex.ui.community.view.video.VideoFullscreenActivity;

/** 状态 */
public final class VideoStateRunnable
        implements Runnable {
    public final byte mode;

    public final VideoFullscreenActivity activity;

    public VideoStateRunnable(VideoFullscreenActivity activity, byte b) {
        this.mode = b;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.mode;
        VideoFullscreenActivity videoFullscreenActivity = this.activity;
        switch (b) {
            case 0:
                // The toggle acts only when canShowControls is false, the activity is not released
                // and the controls are not pinned; it then fades visible controls out or shows
                // hidden ones.
                if (!videoFullscreenActivity.canShowControls && !videoFullscreenActivity.released) {
                    if (!videoFullscreenActivity.controlsPinned) {
                        if (videoFullscreenActivity.controlsVisible) {
                            videoFullscreenActivity.fadeOutControls();
                            return;
                        } else {
                            videoFullscreenActivity.showControls();
                            return;
                        }
                    }
                }
                return;
            case 1:
                videoFullscreenActivity.showAfterLoad = true;
                // showAfterLoad is set whatever happens next; the player or cover is shown now
                // only if controls may show and the progress is at least 0.999.
                if (videoFullscreenActivity.canShowControls && videoFullscreenActivity.transitionProgress >= 0.999f) {
                    videoFullscreenActivity.showPlayerOrCover();
                    return;
                }
                return;
            case 2:
                videoFullscreenActivity.fadeOutControls();
                return;
            case 3:
                // The layer goes GONE only while controlsVisible is false; if the controls became
                // visible again, it is left as is.
                if (!videoFullscreenActivity.controlsVisible) {
                    videoFullscreenActivity.controlsLayer.setVisibility(View.GONE);
                    return;
                }
                return;
            case 4:
                videoFullscreenActivity.hideControlsRunnable = null;
                videoFullscreenActivity.startEnterAnimation();
                return;
            case 5:
                // The toast waits 450 ms, fades over 160 ms, then mode 7 hides it.
                videoFullscreenActivity.toastText.animate().alpha(0f)
                    .setStartDelay(450L)
                    .setDuration(160L)
                    .withEndAction(new VideoStateRunnable(videoFullscreenActivity, (byte)7))
                    .start();
                return;
            case 6:
                videoFullscreenActivity.showPlayerOrCover();
                return;
            case 7:
                videoFullscreenActivity.toastText.setVisibility(View.GONE);
                return;
            default:
                // The default mode does nothing without a player or after release.
                if (videoFullscreenActivity.player == null || videoFullscreenActivity.released) {
                    return;
                }
                videoFullscreenActivity.controlsAlpha = 1.0f;
                videoFullscreenActivity.controlsLayer.setVisibility(View.VISIBLE);
                videoFullscreenActivity.applyTransition(0.0f);
                final VideoStateRunnable videoStateRunnable = new VideoStateRunnable(videoFullscreenActivity, (byte)6);
                final ValueAnimator valueAnimator = videoFullscreenActivity.fadeAnimator;
                // Clearing the field before cancel means the old animator's end listener finds a
                // different field value and leaves the field alone; its cancelled flag also skips
                // its follow-up.
                videoFullscreenActivity.fadeAnimator = null;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                final float transitionProgress = videoFullscreenActivity.transitionProgress;
                // Within 0.001 of 1, no animation runs: the progress is applied as 1 and mode 6
                // runs at once.
                if (Math.abs(transitionProgress - 1.0f) < 0.001f) {
                    videoFullscreenActivity.applyTransition(1.0f);
                    videoStateRunnable.run();
                    return;
                }
                // Animates from the current progress to 1 over 280 ms. Each frame applies the
                // value through VideoValueUpdateListener mode 1, and mode 6 runs at the end unless
                // the animator was cancelled.
                final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(transitionProgress, 1.0f);
                videoFullscreenActivity.fadeAnimator = fadeAnimator;
                fadeAnimator.setDuration(280L);
                fadeAnimator.setInterpolator(VideoFullscreenActivity.speedInterpolator);
                fadeAnimator.addUpdateListener(new VideoValueUpdateListener(videoFullscreenActivity, (byte)1));
                fadeAnimator.addListener(new AnimatorEndListener(videoFullscreenActivity, videoStateRunnable));
                fadeAnimator.start();
        }
    }
}
