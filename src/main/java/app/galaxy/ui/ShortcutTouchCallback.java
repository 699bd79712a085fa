/*
 * ItemTouchHelper callback that lets TagListAdapter rows be reordered by long-press drag, only
 * while host.editMode is true. onMove moves the entry within the list given to the constructor and
 * tells the adapter, and clearView resets the row's alpha and scale once the drag ends.
 */
package app.galaxy.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;


import java.util.ArrayList;

public final class ShortcutTouchCallback extends ItemTouchHelper.SimpleCallback {

    public final TagListAdapter host;
    public final ArrayList items;

    public ShortcutTouchCallback(TagListAdapter host, ArrayList shortcut) {
        // 15 is UP | DOWN | LEFT | RIGHT (1 + 2 + 4 + 8) for dragging; swipe directions are 0.
        super(15, 0);
        this.host = host;
        this.items = shortcut;
    }

    @Override
   public boolean isLongPressDragEnabled() {
        return host.editMode;
    }

    @Override public void clearView(RecyclerView v,
                                    RecyclerView.ViewHolder h) {
        super.clearView(v, h);
        final View v1 = h.itemView;
        v1.setAlpha(1.0f);
        v1.setScaleX(1.0f);
        v1.setScaleY(1.0f);
    }

    @Override
   public boolean onMove(RecyclerView v, RecyclerView.ViewHolder h1,
                                 RecyclerView.ViewHolder h2) {
        int from = h1.getBindingAdapterPosition();
        int to = h2.getBindingAdapterPosition();
        if (host.editMode && from != -1 && to != -1) {
           ArrayList list = items;
            // Remove-then-insert moves one entry: [A, B, C] with from 0 and to 2 becomes [B, C]
            // and then [B, C, A].
            list.add(to, list.remove(from));
            host.notifyItemMoved(from, to);
            return true;
        }
        // Returning false outside edit mode or with an unbound holder leaves the list and adapter
        // untouched.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView v, RecyclerView.ViewHolder holder) {
        // Outside edit mode no drag direction is allowed.
        return !host.editMode ?
                makeMovementFlags(0, 0)
                :
                makeMovementFlags(getDragDirs(v, holder), 0);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        // Swipe directions are 0, so no swipe reaches here.
    }
}
