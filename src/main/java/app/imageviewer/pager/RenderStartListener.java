/*
 * Watches MediaPlayer info events. When video rendering starts, it clears isVideoSeeking and fades
 * the texture view in over 160 ms, provided playerId still matches the activity's reloadCount and
 * the page at position is set to autoplay.
 */
package app.imageviewer.pager;

import android.media.MediaPlayer;
import android.view.TextureView;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class RenderStartListener implements MediaPlayer.OnInfoListener {
    public final FullScreenImageActivity activity;
    public final TextureView textureView;
    public final int playerId, position;
	
	public RenderStartListener(
		int playerId, FullScreenImageActivity activity, int position, TextureView textureView
	) {
        this.playerId = playerId;
		this.activity = activity;
		this.position = position;
		this.textureView = textureView;
	}

	@Override
	public final boolean onInfo(MediaPlayer player, int what, int extra) {
		// 3 is MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START. It is reported as handled even when
		// the checks skip the fade, while other codes return false.
		if (what == 3) {
            final FullScreenImageActivity activity = this.activity;
            if (playerId == activity.reloadCount && activity.isLivePhotoAutoplay(position)) {
                activity.isVideoSeeking = false;
                textureView.animate().alpha(1f).setDuration(160).start();
            }
            return true;
		}
        return false;
	}
}
