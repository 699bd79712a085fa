package app.ui.settings;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Reflows a grid of shortcut cells whenever its card changes width: as many columns as cells of
 * at least minCellWidth fit, each cell at most maxCellWidth wide, and what the cells leave free
 * goes into the gaps between the columns (never less than spacing).
 */
public final class ReflowListener implements View.OnLayoutChangeListener {
    public final LinearLayout    container;
    public final GridLayout      grid;
    public final int             horizontalPadding;
    public final int             minCellWidth;
    public final int             maxCellWidth;
    public final int             spacing;
    public final ArrayList<View> cells;

    public ReflowListener(
        LinearLayout container, GridLayout grid,
        int horizontalPadding, int minCellWidth, int maxCellWidth, int spacing,
        ArrayList<View> cells) {
        this.container         = container;
        this.grid              = grid;
        this.horizontalPadding = horizontalPadding;
        this.minCellWidth      = minCellWidth;
        this.maxCellWidth      = maxCellWidth;
        this.spacing           = spacing;
        this.cells             = cells;
    }

    @Override
    public final void onLayoutChange(
        View view, int left, int top, int right, int bottom,
        int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width    = right - left;
        int oldWidth = oldRight - oldLeft;
        // Only a new width reflows; the first layout (old width 0) always does.
        if (width == oldWidth && oldWidth != 0) {
            return;
        }
        int contentW = width - horizontalPadding * 2;
        if (contentW <= 0 || cells.isEmpty()) {
            return;
        }

        // For example, contentW 900 px, minCellWidth 132 and spacing 24 give (900 + 24) / 156 = 5
        // columns of min(147, (900 - 96) / 5) = 147 px with gaps of (900 - 735) / 4 = 41 px.
        int columns = Math.max(1, (contentW + spacing) / (minCellWidth + spacing));
        columns = Math.min(columns, cells.size());
        int cellW = Math.min(maxCellWidth, (contentW - spacing * (columns - 1)) / columns);
        int gap = columns > 1 ? Math.max(spacing, (contentW - cellW * columns) / (columns - 1)) : 0;
        // GridLayout refuses a column count below a cell's column, and a cell beyond a set count:
        // the count is unset while the cells move.
        grid.setColumnCount(GridLayout.UNDEFINED);

        for (int i = 0; i < cells.size(); i++) {
            View cell = cells.get(i);
            GridLayout.LayoutParams p = (GridLayout.LayoutParams) cell.getLayoutParams();
            int col = i % columns;
            int row = i / columns;
            p.width       = cellW;
            p.columnSpec  = GridLayout.spec(col);
            p.rowSpec     = GridLayout.spec(row);
            p.leftMargin  = col == 0 ? 0 : gap;
            p.topMargin   = row == 0 ? 0 : spacing;
            p.rightMargin = 0;
            cell.setLayoutParams(p);
        }
        grid.setColumnCount(columns);
    }
}
