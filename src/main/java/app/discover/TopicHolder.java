/*
 * A RecyclerView view holder that keeps the HotTopicItemView it was built with in its listener
 * field.
 */
package app.discover;

import android.view.View;

import app.hot.topic.HotTopicItemView;
import androidx.recyclerview.widget.RecyclerView;

public final class TopicHolder extends RecyclerView.ViewHolder {

    public final HotTopicItemView listener;

    public TopicHolder(final View view, final HotTopicItemView listener) {
        super(view);
        this.listener = listener;
    }
}
