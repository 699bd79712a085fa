/*
 * RecyclerView holder that keeps its item view together with a HotTopicItemView, which is stored
 * in the field named adapter.
 */
package app.discover;

import android.view.View;

import app.hot.topic.HotTopicItemView;
import androidx.recyclerview.widget.RecyclerView;

public final class ShortcutPanelHolder extends RecyclerView.ViewHolder {
    public final HotTopicItemView adapter;

    public ShortcutPanelHolder(View view, HotTopicItemView hotTopicItemView) {
        super(view);
        this.adapter = hotTopicItemView;
    }
}
