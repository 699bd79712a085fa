package app.discover;

import android.view.View;

import app.recycler.BaseHolder;

/**
 * Row holder keeping a TopicFeedPage in pick, plus a free tag.
 */
public final class WeekViewHolder extends BaseHolder {
    public TopicFeedPage pick;
    public Object tag;

    public WeekViewHolder(View itemView) {
        super(itemView);
    }
}
