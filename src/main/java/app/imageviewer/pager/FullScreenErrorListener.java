/*
 * Handles a MediaPlayer error by releasing the video, but only when the playerId this listener was
 * built with still equals the activity's reloadCount. Errors from a player of an earlier load are
 * ignored.
 */
package app.imageviewer.pager;

import android.media.MediaPlayer;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class FullScreenErrorListener implements MediaPlayer.OnErrorListener {
    public final FullScreenImageActivity activity;
    public final int playerId;
	
	public FullScreenErrorListener(int playerId, FullScreenImageActivity activity) {
		this.playerId = playerId;
		this.activity = activity;
	}
	
	@Override
	public final boolean onError(MediaPlayer player, int what, int extra) {
            final FullScreenImageActivity activity = this.activity;
            if (playerId == activity.reloadCount) {
	        activity.releaseVideo();
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call its
            // completion listener.
            return true;
	}
}
