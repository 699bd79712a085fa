/*
 * ViewHolder for a reply row, keeping the bound PostItem in a mutable field.
 */
package app.community.detail;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class ReplyViewHolder extends RecyclerView.ViewHolder {
        public PostItem reply;

        public ReplyViewHolder(View itemView) {
            super(itemView);
        }

}
