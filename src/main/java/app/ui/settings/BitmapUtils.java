/*
 * Recomputes a GridLayout's column count, plus each child's width, cell and margins, whenever the
 * observed view's width changes, filling cells row by row in list order. The container's
 * horizontal padding is taken off the new width before columns are chosen. The children list is
 * the one given at construction.
 */
package app.ui.settings;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Lays the grid's children out in up to four equal-width columns whenever the
 * observed view's width changes.
 */
public final class BitmapUtils implements View.OnLayoutChangeListener {

    public final LinearLayout    container;
    public final GridLayout      grid;
    public final int             minItemWidth;
    public final int             minItemHeight;
    public final int             hGap;
    public final int             vGap;
    public final ArrayList<View> children;

    public BitmapUtils(
        LinearLayout container, GridLayout grid,
        int minWidth, int minHeight, int hGap, int vGap,
        ArrayList<View> children) {
        this.container  = container;
        this.grid       = grid;
        this.minItemWidth = minWidth;
        this.minItemHeight       = minHeight;
        this.hGap               = hGap;
        this.vGap               = vGap;
        this.children          = children;
    }

    @Override
    public final void onLayoutChange(
        View view, int left, int top, int right, int bottom,
        int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int parentW = right - left;
        int oldW      = oldRight - oldLeft;
        // Skip only when the width is unchanged and was already nonzero, so the first layout pass
        // (old width 0) always goes through.
        if (parentW == oldW && oldW != 0) {
            return;
        }

        int contentW = parentW - container.getPaddingLeft()
            - container.getPaddingRight();
        if (contentW <= 0) {
            return;
        }
        if (children.isEmpty()) {
            return;
        }

        // Columns are the number of minimum-width items plus one gap that fit, clamped to 1..4.
        // Example: contentW 1000, minItemWidth 200, hGap 16 gives 1000/216 = 4 columns.
        int spans = Math.max(1, contentW / (minItemWidth + hGap));
        spans = Math.max(1, Math.min(4, spans));
        grid.setColumnCount(spans);
        // Width left after the spans-1 gaps, split evenly: (1000 - 3*16)/4 = 238.
        int uniformW = (contentW - hGap * (spans - 1)) / spans;

        for (int i = 0; i < children.size(); i++) {
            View child = children.get(i);
            GridLayout.LayoutParams p = (GridLayout.LayoutParams)
                child.getLayoutParams();
            // The width never drops below minItemWidth, even when the uniform share is smaller.
            p.width      = Math.max(uniformW, minItemWidth);
            p.height      = GridLayout.LayoutParams.WRAP_CONTENT;
            int col = i % spans;
            int row = i / spans;
            p.columnSpec   = GridLayout.spec(col);
            p.rowSpec      = GridLayout.spec(row);
            p.leftMargin   = 0;
            // Gaps go only between cells: the first row has no top margin and the last column has
            // no right margin.
            p.topMargin    = (row == 0) ? 0 : vGap;
            p.rightMargin  = (col == spans - 1) ? 0 : hGap;
            p.bottomMargin = 0;
            child.setLayoutParams(p);
            // Pad short children vertically up to the minimum height.
            if (child.getHeight() < minItemHeight) {
                // The shortfall is split between top and bottom padding. An odd shortfall loses
                // one pixel to integer division.
                int extra = Math.max(0, minItemHeight - child.getHeight());
                child.setPadding(child.getPaddingLeft(),
                    child.getPaddingTop() + extra / 2,
                    child.getPaddingRight(),
                    child.getPaddingBottom() + extra / 2);
            }
        }
    }
}
