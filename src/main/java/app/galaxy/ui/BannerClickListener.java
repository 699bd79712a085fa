/*
 * Handles a click on a TagListAdapter row in one of two ways, chosen by the type byte. Type 0
 * flips the row's expanded flag and redraws that row, and any other type passes the row's title to
 * adapter.onItemClick.
 */
package app.galaxy.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class BannerClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final TagListAdapter adapter;
    public final byte type;

    public BannerClickListener(TagListAdapter adapter, RecyclerView.ViewHolder holder, byte type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        byte type = this.type;
        RecyclerView.ViewHolder holder = this.holder;
        TagListAdapter adapter = this.adapter;
        switch(type) {
            case 0: {
                int position = holder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION: the holder has no current adapter position, so
                // the click is dropped rather than used as a list index.
                if(position == -1) {
                    return;
                }
                // The same position indexes editItems while editMode is set and items otherwise,
                // so it always reads from the list the adapter is binding.
                ListEntry item = (adapter.editMode ? adapter.editItems : adapter.items).get(position);
                item.expanded ^= true;
                adapter.notifyItemChanged(position);
                return;
            }
            default: {
                int position = holder.getBindingAdapterPosition();
                if(position == -1) {
                    return;
                }
                // Only the title string is handed to the consumer, not the entry or its position.
                adapter.onItemClick.accept((adapter.editMode ? adapter.editItems : adapter.items).get(position).title);
                return;
            }
        }
    }
}
