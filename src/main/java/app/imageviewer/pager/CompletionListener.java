/*
 * Handles the end of playback for one load in the full-screen activity. requestId is the
 * reloadCount captured when the listener was made, and only a matching count sets
 * pendingPlayOnSeek and fades the texture view to transparent over 180 ms.
 */
package app.imageviewer.pager;

import android.media.MediaPlayer;
import android.view.TextureView;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class CompletionListener implements MediaPlayer.OnCompletionListener
{
    public final FullScreenImageActivity activity;
    public final int requestId;
    public final TextureView textureView;

    public CompletionListener(int i, FullScreenImageActivity fullScreenImageActivity, TextureView textureView)
    {
        this.requestId = i;
        this.activity = fullScreenImageActivity;
        this.textureView = textureView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer)
    {
        FullScreenImageActivity fullScreenImageActivity = this.activity;
        // A different count means a newer reload has started, so this completion is ignored.
        if ( this.requestId == fullScreenImageActivity.reloadCount )
        {
            fullScreenImageActivity.pendingPlayOnSeek = true;
            this.textureView.animate().alpha( 0.0f ).setDuration( 180L ).start();
        }
    }
}
