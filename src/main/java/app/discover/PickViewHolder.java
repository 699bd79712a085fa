/*
 * Row holder carrying a video player view; the field stays null until callers set it.
 */
package app.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.live.player.VideoPlayerView;

public final class PickViewHolder extends RecyclerView.ViewHolder {
    public VideoPlayerView pick;

    public PickViewHolder(View itemView) {
        super(itemView);
    }
}
