package app.galaxy.ui;

import a4982.a12018_2;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;


import java.util.ArrayList;

/**
 * Drag reordering of the host's shortcut list, active only while the host is in edit mode.
 */
public final class ShortcutTouchCallback extends a12018_2 {

    public final TagListAdapter host;
    public final ArrayList items;

    public ShortcutTouchCallback(TagListAdapter host, ArrayList shortcut) {
        super(15);
        this.host = host;
        this.items = shortcut;
    }

    @Override
   public boolean a31674() {
        return host.editMode;
    }

    @Override public void a42688(RecyclerView v,
                                    RecyclerView.ViewHolder h) {
        // The view is left at alpha 1 and scale 1, whatever was set on it before.
        super.a42688(v, h);
        final View v1 = h.a42688;
        v1.setAlpha(1.0f);
        v1.setScaleX(1.0f);
        v1.setScaleY(1.0f);
    }

    @Override
   public boolean a46990(RecyclerView.ViewHolder h1,
                                 RecyclerView.ViewHolder h2) {
        int from = h1.a90();
        int to = h2.a90();
        // The move happens only in edit mode and when both positions are not -1. Remove then
        // insert shifts one element, and the host is told through a174(from, to).
        if (host.editMode && from != -1 && to != -1) {
           ArrayList list = items;
            list.add(to, list.remove(from));
            host.notifyItemMoved(from, to);
            return true;
        }
        return false;
    }

    @Override
    public int a64(RecyclerView.ViewHolder holder) {
        // Outside edit mode, 0 goes to a48561.
        return !host.editMode ?
                a12018_2.a48561(0)
                :
                a12018_2.a48561(a22761);
    }
}
