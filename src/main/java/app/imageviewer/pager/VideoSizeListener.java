/*
 * Reacts to each video size change reported by a MediaPlayer by asking the activity to reapply its
 * transform to the TextureView that shows the video. The width and height passed to the callback
 * are not forwarded, so applyVideoTransform has to obtain the dimensions itself.
 */
package app.imageviewer.pager;

import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.animation.PathInterpolator;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final FullScreenImageActivity activity;
    public final TextureView textureView;

    public VideoSizeListener(FullScreenImageActivity fullScreenImageActivity, TextureView textureView) {
        this.activity = fullScreenImageActivity;
        this.textureView = textureView;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
        PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
        this.activity.applyVideoTransform(this.textureView);
    }
}
