/*
 * Minimal RecyclerView holder that wraps an item view and binds no fields.
 */
package app.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ShortcutViewHolder extends RecyclerView.ViewHolder {
    public ShortcutViewHolder(View itemView) {
        super(itemView);
    }
}
