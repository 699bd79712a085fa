/*
 * Update listener for the fullscreen activity that reads each frame's animated float and applies
 * it in one of two ways chosen by mode.
 */
package app.video.fullscreen;

import android.animation.ValueAnimator;

import com.talverex.ui.community.view.video.VideoFullscreenActivity;

/** 视频值更新监听 */
public final class VideoValueUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {
    /* 模式状态 */
    public final byte mode;

    public final VideoFullscreenActivity activity;

    public VideoValueUpdateListener(VideoFullscreenActivity activity, byte b) {
        this.mode = b;
        this.activity = activity;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        byte mode = this.mode;
        VideoFullscreenActivity videoFullscreenActivity = this.activity;
        switch (mode) {
            case 0:
                float[] fArr = VideoFullscreenActivity.playbackSpeeds;
                float f = ((Float) animation.getAnimatedValue()).floatValue();
                // Mode 0 fades the surface view inversely: a value of 0.25 gives alpha 0.75, so
                // the view is opaque at 0 and invisible at 1.
                videoFullscreenActivity.surfaceView.setAlpha(1.0f - f);
                return;
            default:
                float[] fArr2 = VideoFullscreenActivity.playbackSpeeds;
                // Any other mode passes the value straight to applyTransition as the transition
                // progress; VideoStateRunnable's fade animator uses this to move the progress up
                // to 1.
                videoFullscreenActivity.applyTransition(((Float) animation.getAnimatedValue()).floatValue());
        }
    }
}
