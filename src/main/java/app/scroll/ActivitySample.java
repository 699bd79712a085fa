package app.scroll;

import app.ui2.StaggeredSpanUtil;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The first visible item of a list and its distance from the top padding, taken before the list
 * is rebuilt so that the same item can be brought back to the same place.
 */
public final class ActivitySample {
    public final int position;
    public final int offset;

    public ActivitySample(int position, int offset) {
        this.position = position;
        this.offset = offset;
    }

    /**
     * An anchor taken from an empty list (NO_POSITION) leaves the list where it is.
     */
    public final void restore(RecyclerView view) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        StaggeredSpanUtil.scrollToPositionWithOffset(view.getLayoutManager(), position, offset);
    }
}
