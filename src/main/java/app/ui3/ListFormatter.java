package app.ui3;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.StaggeredSpanUtil;

/**
 * Lays a feed list out for the screen with StaggeredSpanUtil.configureSpans: a staggered grid
 * (2 spans with shade, else 1) on tablets or lists already staggered, and the bottom padding.
 */
public final class ListFormatter {

    private ListFormatter() {
    }

    public static void applyPadding(RecyclerView list, boolean shade, int bottomPadding) {
        StaggeredSpanUtil.configureSpans(list, shade, bottomPadding);
    }

    public static void apply(RecyclerView list, boolean shade, int bottomPadding) {
        StaggeredSpanUtil.configureSpans(list, shade, bottomPadding);
    }

    public static void applyDecoration(RecyclerView list, boolean shade, int bottomPadding) {
        StaggeredSpanUtil.configureSpans(list, shade, bottomPadding);
    }
}
