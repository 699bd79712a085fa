/*
 * Builds an OverscrollRecyclerView with a horizontal, non-reversed LinearLayoutManager
 * (orientation 0). It has no horizontal scrollbar, overscroll mode 0, and padding clipping and
 * nested scrolling turned off.
 */
package app.ui2;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.grid.OverscrollRecyclerView;

public abstract class RecyclerViewFactory {
    public static OverscrollRecyclerView createHorizontalRecyclerView(Context context) {
        OverscrollRecyclerView recyclerView = new OverscrollRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        recyclerView.setHorizontalScrollBarEnabled(false);
        // Mode 0 is View.OVER_SCROLL_ALWAYS.
        recyclerView.setOverScrollMode(0);
        recyclerView.setClipToPadding(false);
        recyclerView.setNestedScrollingEnabled(false);
        return recyclerView;
    }
}
