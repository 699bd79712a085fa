package app.community.detail;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter of TopicPostDetail's reply list. mode is the reply order it shows (1 is by heat,
 * as the screen sets it when another post is opened); changing it redraws the list.
 */
public abstract class ReplyAdapter extends RecyclerView.Adapter {
    public int mode = 1;

    public void setMode(int mode) {
        if (this.mode == mode) {
            return;
        }
        this.mode = mode;
        notifyDataSetChanged();
    }
}
