/*
 * Bare RecyclerView view holder that wraps an item view and caches no child views.
 */
package app.topic;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class TopicViewHolder extends RecyclerView.ViewHolder {
    public TopicViewHolder(View itemView) {
        super(itemView);
    }
}
