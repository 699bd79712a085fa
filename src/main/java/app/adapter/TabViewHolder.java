/*
 * RecyclerView holder that wraps an item view and adds no state or binding logic.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class TabViewHolder extends RecyclerView.ViewHolder {
    public TabViewHolder(View view) {
        super(view);
    }
}
