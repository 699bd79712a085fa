package app.discover;

import android.view.View;

import app.recycler.BaseHolder;
import app.live.player.VideoPlayerView;

/**
 * Row holder whose video player view is kept in pick.
 */
public final class PickViewHolder extends BaseHolder {
    public VideoPlayerView pick;

    public PickViewHolder(View itemView) {
        super(itemView);
    }
}
