/*
 * Immutable holder pairing a row LinearLayout with its index, the total count, and highlighted and
 * hidden flags, all fixed at construction.
 */
package app.callback;

import android.widget.LinearLayout;

public final class LayoutBundle {
    public final LinearLayout rowView;
    public final int index;
    public final int total;
    public final boolean highlighted;
    public final boolean hidden;

    public LayoutBundle(LinearLayout row, int index, int total, boolean highlighted, boolean hidden) {
        this.rowView = row;
        this.index = index;
        this.total = total;
        this.highlighted = highlighted;
        this.hidden = hidden;
    }
}
