/*
 * Resumes playback when a MediaPlayer seek finishes. It acts only for the activity's current
 * player while the playing index is the current page, and only when that page is set to autoplay
 * and the activity is not exiting.
 */
package app.imageviewer.pager;

import android.media.MediaPlayer;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener
{
    public final FullScreenImageActivity activity;

    public SeekCompleteListener(FullScreenImageActivity fullScreenImageActivity)
    {
        this.activity = fullScreenImageActivity;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer)
    {
        // Comparing with activity.mediaPlayer drops callbacks from a player that has since been
        // replaced.
        if ( mediaPlayer == this.activity.mediaPlayer && this.activity.playingIndex == this.activity.currentIndex )
        {
            FullScreenImageActivity fullScreenImageActivity = this.activity;
            if ( fullScreenImageActivity.isLivePhotoAutoplay( fullScreenImageActivity.currentIndex ) && ! fullScreenImageActivity.isExiting )
            {
                mediaPlayer.getClass();
                this.activity.startPlayback( mediaPlayer );
            }
        }
    }
}
