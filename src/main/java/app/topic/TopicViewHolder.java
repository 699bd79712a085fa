package app.topic;

import app.holder.BaseHolder;

import android.view.View;

/**
 * Holder with no state of its own. Everything comes from BaseHolder.
 */
public final class TopicViewHolder extends BaseHolder {
    public TopicViewHolder(View itemView) {
        super(itemView);
    }
}
