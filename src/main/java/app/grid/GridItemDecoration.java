/*
 * Returns per-item gutters so that the columns of a grid end up with equal spacing. The mode is
 * fixed at construction, and getItemOffsetsImpl switches on it. Each branch clears outRect first,
 * so an unexpected layout manager, missing layout params or an unbound position yields zero
 * offsets. The two GridLayoutManager branches share one formula. They give each item a slice of
 * the spacing in proportion to its column, so neighbours' inner offsets add up to the full spacing
 * while the outer edges get none.
 */
package app.grid;

import app.util.DisplayUtils;

import androidx.recyclerview.widget.RecyclerView;
import app.recycler.ItemDecorationBase;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/*
   Item spacing for grid and staggered lists.

   Mode 0: GridLayoutManager spacing from each item's span index and span size (12dp)
   Mode 1: StaggeredGridLayoutManager side spacing for items that are not full span (6dp)
   Other:  GridLayoutManager spacing from the adapter position's column, plus bottom spacing (8dp)
 */
public final class GridItemDecoration extends ItemDecorationBase {

    public final byte mode;

    public GridItemDecoration(GridConfig config) {

        this.mode = 0;
    }

    public GridItemDecoration(byte mode) {

        this.mode = mode;
    }

    @Override
    public final void getItemOffsetsImpl(Rect outRect, View view, RecyclerView parent) {

        switch (mode) {

            case 1: {
                // Both sides get 6dp, so adjacent columns are 12dp apart and the outer edges keep
                // 6dp.
                outRect.setEmpty();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

                if (layoutManager instanceof StaggeredGridLayoutManager &&
                        view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {

                    StaggeredGridLayoutManager staggeredLayoutManager =
                            (StaggeredGridLayoutManager) parent.getLayoutManager();

                    StaggeredGridLayoutManager.LayoutParams staggeredLayoutParams =
                            (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

                    int spanCount = staggeredLayoutManager.getSpanCount();

                    // A single column or a full-span item gets no side offsets.
                    if (spanCount >= 2 && !staggeredLayoutParams.isFullSpan()) {

                        outRect.left = outRect.right = Math.round(parent.getResources().getDisplayMetrics().density * 6.0f);
                    }
                }

                break;
            }

            case 0: {

                outRect.setEmpty();
                int itemSpacing = Math.round(parent.getResources().getDisplayMetrics().density * 12.0f);
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

                if (layoutManager instanceof GridLayoutManager) {

                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    GridLayoutManager.LayoutParams glp;

                    // Items spanning the whole row get no side spacing
                    if (gridLayoutManager.getSpanCount() >= 2 &&
                            view.getLayoutParams() instanceof GridLayoutManager.LayoutParams &&
                            (glp = (GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize() != gridLayoutManager.getSpanCount()) {

                        // With 24px spacing (12dp at density 2) and 3 spans: index 0 gives 0/16,
                        // index 1 gives 8/8 and index 2 gives 16/0. Each item loses 16px, and
                        // every inner gap is 16+8=24px.
                        int startSpace = itemSpacing * glp.getSpanIndex() / gridLayoutManager.getSpanCount();
                        int endSpace = itemSpacing - (glp.getSpanIndex() + glp.getSpanSize()) * itemSpacing / gridLayoutManager.getSpanCount();

                        // In RTL the start side is on the right, so the two values swap to mirror
                        // the layout.
                        if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                            outRect.left = endSpace;
                            outRect.right = startSpace;
                        } else {
                            outRect.left = startSpace;
                            outRect.right = endSpace;
                        }
                    }
                }

                break;
            }

            default: {

                outRect.setEmpty();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

                RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                // Positions that are not yet bound come back as NO_POSITION, and such views get no
                // offsets.
                int adapterPosition = holder != null ? holder.getAdapterPosition() : RecyclerView.NO_POSITION;

                if (layoutManager instanceof GridLayoutManager && adapterPosition != RecyclerView.NO_POSITION) {

                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

                    // The column comes from the position alone and ignores span sizes. With 2
                    // spans, 16px spacing gives column 0 offsets of 0/8 and column 1 offsets of
                    // 8/0.
                    int column = adapterPosition % gridLayoutManager.getSpanCount();
                    int itemSpacing = DisplayUtils.dipToPx(8);
                    int startSpace = itemSpacing * column / gridLayoutManager.getSpanCount();
                    int endSpace = itemSpacing - (column + 1) * itemSpacing / gridLayoutManager.getSpanCount();

                    if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        outRect.left = endSpace;
                        outRect.right = startSpace;
                    } else {
                        outRect.left = startSpace;
                        outRect.right = endSpace;
                    }

                    // Unlike the other modes, every item here also gets a bottom gap equal to the
                    // spacing, including items in the last row.
                    outRect.bottom = itemSpacing;
                }

                break;
            }
        }
    }
}
