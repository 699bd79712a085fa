/*
 * Runs one of four DigitalLibraryView actions, chosen by a tag fixed at construction, so one class
 * can serve as several posted callbacks. The relayout action needs owner not destroyed and
 * reschedules itself through owner.layoutRunnable while the RecyclerView is mid-layout. Otherwise
 * it matches the grid span count to computeColumns, keeps the first visible item in place,
 * refreshes decorations and icon sizes, and then calls applyLayout.
 */
package app.discover;

import app.ui2.StaggeredSpanUtil;

import app.scroll.ActivitySample;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * tag selects the action. 0 relayouts the grid, 1 loads page one, 2 re-applies the width-based
 * layout mode, and any other value checks whether the next page should load.
 */
public final class BoardRunnable implements Runnable
{
    public final byte tag;
    public final DigitalLibraryView owner;

    public BoardRunnable(DigitalLibraryView owner, byte tag)
    {
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        byte tag = this.tag;
        int i = 0;
        DigitalLibraryView owner = this.owner;
        switch (tag) {
            case 0:
                {
                    // A destroyed owner makes this action a no-op.
                    if (!owner.destroyed) {
                        RecyclerView recyclerView = owner.refreshLayout.getRecyclerView();
                        // Changing the layout manager or span count during a layout pass is not
                        // allowed, so the work is retried later by posting owner.layoutRunnable to
                        // the view.
                        if (recyclerView.isComputingLayout()) {
                            recyclerView.post(owner.layoutRunnable);
                            return;
                        }
                        int columns = owner.computeColumns();
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        // Taken before any change so the same item can be brought back into view
                        // after the column count changes.
                        ActivitySample anchor = StaggeredSpanUtil.getFirstVisibleAnchor(recyclerView);
                        // A non-grid manager is replaced by a new GridLayoutManager, for example
                        // when switching from a plain list to 3 columns.
                        if (!(layoutManager instanceof GridLayoutManager)) {
                            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), columns));
                            anchor.restore(recyclerView);
                        }
                        else {
                            GridLayoutManager manager = (GridLayoutManager)layoutManager;
                            // An unchanged span count leaves the manager untouched, so the scroll
                            // position is not disturbed.
                            if (manager.getSpanCount() != columns) {
                                manager.setSpanCount(columns);
                                anchor.restore(recyclerView);
                            }
                        }
                        // Runs on every relayout, even when the span count did not change.
                        recyclerView.invalidateItemDecorations();
                        if (owner.iconsDirty) {
                            // Only attached children are updated here; holders that are off screen
                            // are not touched.
                            for (; i < recyclerView.getChildCount(); ++i) {
                                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                                if (holder instanceof CardViewHolder) {
                                    ((CardViewHolder)holder).updateIconSize();
                                }
                            }
                        }
                        owner.applyLayout();
                        return;
                    }
                    break;
                }
            case 1:
                {
                    owner.loadPage(1, false);
                    break;
                }
            case 2:
                {
                    owner.updateLayoutMode();
                    break;
                }
            default:
                {
                    owner.maybeLoadMore();
                    break;
                }
        }
    }
}
