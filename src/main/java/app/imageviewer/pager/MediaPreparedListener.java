/*
 * Reacts when a MediaPlayer finishes preparing. If the video is still current, it is marked ready.
 * Playback starts only if the page at position is still shown, the activity is not exiting, and
 * isLivePhotoAutoplay allows that page.
 */
package app.imageviewer.pager;

import android.media.MediaPlayer;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
	public final FullScreenImageActivity activity;
	public final int playerId, position;
	
	public MediaPreparedListener(
		FullScreenImageActivity activity, int playerId, int position
	) {
		this.activity = activity;
		this.playerId = playerId;
		this.position = position;
	}

	@Override
	public final void onPrepared(final MediaPlayer player) {
		final FullScreenImageActivity activity = this.activity;
		// Both checks drop callbacks from a player that has been replaced or from a load that a
		// later reload superseded.
		if (player == activity.mediaPlayer && playerId == activity.reloadCount) {
			activity.isVideoReady = true;
			if (
				activity.currentIndex == position &&
				!activity.isExiting && activity.isLivePhotoAutoplay(position)
			) {
                player.getClass();
				activity.startPlayback(player);
			}
		}
	}
}
