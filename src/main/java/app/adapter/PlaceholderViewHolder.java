/*
 * Wraps an item view in a RecyclerView.ViewHolder without adding data or behaviour.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
