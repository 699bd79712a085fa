/*
 * Applies system insets to a pull-to-refresh layout and its list. The left and right insets become
 * extra horizontal margins on the layout, and the top and bottom insets go into the list's
 * vertical padding. The top inset also shifts the refresh indicator down. Base values are captured
 * once at construction, so repeated calls replace earlier results instead of adding to them.
 */
package app.widget;

import androidx.core.graphics.Insets;
import app.refresh.PullToRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class MarginConsumer implements java.util.function.Consumer {
    public final PullToRefreshLayout target;
    public final int leftMargin;
    public final int rightMargin;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final int paddingTop;
    public final int paddingBottom;
    public final int refreshOffset;

    public MarginConsumer(PullToRefreshLayout target,
                   int leftMargin,
                   int rightMargin,
                   androidx.recyclerview.widget.RecyclerView recyclerView,
                   int paddingTop,
                   int paddingBottom,
                   int refreshOffset) {
        this.target = target;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.recyclerView = recyclerView;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.refreshOffset = refreshOffset;
    }

    @Override
    public final void accept(Object value) {
        // A raw Consumer; any value that is not an Insets throws ClassCastException.
        Insets insets = (Insets) value;
        android.view.ViewGroup.MarginLayoutParams params =
                (android.view.ViewGroup.MarginLayoutParams) target.getLayoutParams();
        params.leftMargin = leftMargin + insets.left;
        params.rightMargin = rightMargin + insets.right;
        target.setLayoutParams(params);
        // The list keeps its current left and right padding; only the top and bottom are rebuilt
        // from the captured base.
        recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                paddingTop + insets.top,
                recyclerView.getPaddingRight(),
                paddingBottom + insets.bottom
        );
        // A negative refreshOffset counts as 0: refreshOffset -10 with a top inset of 24 gives 24,
        // while 16 with 24 gives 40.
        target.setRefreshIndicatorTopInsetPx(Math.max(0, refreshOffset) + insets.top);
    }
}
