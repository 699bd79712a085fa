package app.ui.settings;

import android.view.View;

/**
 * Snapshot of a view's original padding, used as the base when item padding is
 * applied so previously applied padding never accumulates.
 */
public final class Bounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Values are read at construction and never updated afterwards.
     */
    public Bounds(View v) {
        this.left   = v.getPaddingLeft();
        this.top    = v.getPaddingTop();
        this.right  = v.getPaddingRight();
        this.bottom = v.getPaddingBottom();
    }
}
