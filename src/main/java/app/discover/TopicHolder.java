package app.discover;

import android.view.View;

import app.hot.topic.HotTopicItemView;
import app.recycler.BaseHolder;

/**
 * Holder that keeps its HotTopicItemView listener next to the view.
 */
public final class TopicHolder extends BaseHolder {

    public final HotTopicItemView listener;

    public TopicHolder(final View view, final HotTopicItemView listener) {
        super(view);
        this.listener = listener;
    }
}
