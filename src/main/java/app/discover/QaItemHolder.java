/*
 * A view holder over a FrameLayout row of an AppListView. It records what a bind adds to the row:
 * image views, download buttons, and a horizontal scroll view with its key. releaseViews can then
 * undo the bind, save the scroll offset into the owner's extras and leave the holder empty for the
 * next bind.
 */
package app.discover;

import app.appversions.AppDownloadButton;
import androidx.recyclerview.widget.RecyclerView;
import app.callback2.ElasticScrollView;

import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class QaItemHolder extends RecyclerView.ViewHolder {

    public final AppListView owner;
    public final ArrayList imageViews;
    public final ArrayList bindings;
    public ElasticScrollView scrollView;
    /**
     * scrollKey names the entry in owner.extras that stores the scroll offset of this row.
     */
    public String scrollKey;
    public final FrameLayout container;

    public QaItemHolder(final AppListView owner, final FrameLayout container) {
        super(container);
        this.imageViews = new ArrayList();
        this.bindings = new ArrayList();
        this.owner = owner;
        this.container = container;
    }

    public final void releaseViews() {
        final AppListView owner = this.owner;
        final HashMap hashMap = owner.extras;
        // remember the horizontal scroll position before the views are dropped
        if (this.scrollView != null && this.scrollKey != null) {
            // The offset is saved only when both the scroll view and its key are set. For example,
            // a key "apps:3" scrolled 240 px stores 240 under that key.
            hashMap.put(this.scrollKey, this.scrollView.getScrollX());
        }
        final Iterator<ImageView> iterator = this.imageViews.iterator();
        while (iterator.hasNext()) {
            // Each tracked image view is handed to the owner's image loader to be cleared before
            // the list forgets it.
            owner.imageLoader.clear(iterator.next());
        }
        final Iterator<AppDownloadButton> iterator2 = this.bindings.iterator();
        while (iterator2.hasNext()) {
            // Each download button bound in this row is released.
            iterator2.next().release();
        }
        // The tracking lists are emptied and the scroll references set to null, so none of them
        // are kept past this release.
        this.imageViews.clear();
        this.bindings.clear();
        this.scrollView = null;
        this.scrollKey = null;
        this.container.removeAllViews();
    }
}
