/*
 * Selects one tab in the search activity's tab strip and scrolls that tab's result list back to
 * its first item.
 */
package app.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callback2.TabStripView;

import com.talverex.sailboat.Activity.community.topic.search;

import java.util.ArrayList;

public final class TabClickListener implements View.OnClickListener {
    public final search activity;
    public final byte index;

    /**
     * The index is stored as a byte and used both as the tab strip position and as the index into
     * itemStates.
     */
    public TabClickListener(search searchVar, int index) {
        this.activity = searchVar;
        this.index = (byte) index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ArrayList arrayList = search.cache;
        search searchVar = this.activity;
        TabStripView tabStripView = searchVar.tabStrip;
        // Nothing happens before the tab strip exists. A missing page state or RecyclerView skips
        // only the scroll, not the tab selection.
        if (tabStripView != null) {
            tabStripView.selectTab(this.index, true);
            ItemState itemState = searchVar.itemStates[this.index];
            RecyclerView recyclerView = itemState != null ? itemState.header.getRecyclerView() : null;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }
}
