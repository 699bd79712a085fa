package app.community.detail;

import app.adapter.BaseHolder;

import android.view.View;

/**
 * Row holder; reply is the item currently bound to this row.
 */
public final class ReplyViewHolder extends BaseHolder {
        public PostItem reply;

        public ReplyViewHolder(View itemView) {
            super(itemView);
        }

}
