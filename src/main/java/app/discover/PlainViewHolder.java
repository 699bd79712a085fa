/*
 * Minimal RecyclerView holder that wraps an item view and binds no fields.
 */
package app.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}
