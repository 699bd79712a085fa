package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;

import app.ui3.ScreenUtils;

/**
 * The views of a page laid out under a collapsing app bar: root, app bar, content column with its
 * header bar, list, refresh layouts, and the overlay and placeholder shown over the list. insets
 * holds the last applied window insets; bottomPaddingDp is the list's bottom padding before the
 * bottom inset is added.
 */
public final class PageLayout {
    public Object rootView;
    public Object appBar;
    public Object contentLayout;
    public Object headerBar;
    public Object recyclerView;
    public Object refreshLayout;
    public Object centeredRefreshLayout;
    public Object overlayView;
    public Object placeholderView;
    public Object insets;
    public int bottomPaddingDp;

    // Places the view topDp below the top inset.
    public void applyTopOffset(int topDp, View view) {
        if (view == null) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = ScreenUtils.dpToPx(topDp) + (insets != null ? ((Insets) insets).top : 0);
        view.setLayoutParams(params);
    }
}
