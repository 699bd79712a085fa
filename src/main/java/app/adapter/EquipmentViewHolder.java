/*
 * Wraps an item view for a RecyclerView adapter, adding no fields or binding logic of its own.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class EquipmentViewHolder extends RecyclerView.ViewHolder {

    public EquipmentViewHolder(View view) {
        super(view);
    }
}
