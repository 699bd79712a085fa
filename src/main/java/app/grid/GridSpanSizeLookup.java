package app.grid;



import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.GridLayoutManager;

/*
   Span sizes for a grid list: view types listed in the GridConfig take one span, every other
   item takes the full span count.
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final GridConfig config;

    public final GridLayoutManager gridLayoutManager;

    public GridSpanSizeLookup(GridConfig config, GridLayoutManager gridLayoutManager) {

        super();
        this.gridLayoutManager = gridLayoutManager;
        this.config = config;
    }

    @Override
    public final int getSpanSize(int position) {

        RecyclerView.Adapter adapter = config.recyclerView.getAdapter();
        boolean isFullSpan = false;

        // Only positions inside the adapter's range are looked up
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            int itemViewType = adapter.getItemViewType(position);
            // With an empty fullSpanViewTypes, every item takes the full span count.
            for (int viewType : config.fullSpanViewTypes) {
                if (viewType == itemViewType) {
                    isFullSpan = true;
                    break;
                }
            }
        }

        // A listed view type takes one span; everything else takes mSpanCount.
        return isFullSpan ? 1 : gridLayoutManager.getSpanCount();
    }
}
