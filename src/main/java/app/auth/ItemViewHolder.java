/*
 * A plain RecyclerView view holder that only wraps the given item view.
 */
package app.auth;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View view) {
        super(view);
    }
}
