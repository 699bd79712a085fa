/*
 * Row holder with a topic feed page and a tag object, both null until assigned.
 */
package app.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class WeekViewHolder extends RecyclerView.ViewHolder {
    public TopicFeedPage pick;
    public Object tag;

    public WeekViewHolder(View itemView) {
        super(itemView);
    }
}
