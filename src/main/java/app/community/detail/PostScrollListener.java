/*
 * Scroll listener that drives paging of the post detail list. It requests currentPage + 1 from
 * TopicPostDetail.loadPage once the last visible row comes within four of the end. Mode 0 checks
 * hasMore and canLoad against items.size(). Other modes also refresh the scroll UI and check
 * refreshing and loadingMore against the adapter's item count. Only mode 1 reacts to scroll-state
 * changes.
 */
package app.community.detail;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

public final class PostScrollListener extends RecyclerView.OnScrollListener {
    public final byte mode;
    // 0: load the next page near the end of the list; otherwise: also refresh the scroll UI and restore the footer when a drag starts
    public final TopicPostDetail detail;

    public PostScrollListener(TopicPostDetail detail, byte mode) {
        this.mode = mode;
        this.detail = detail;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.mode) {
            case 0: {
                // Pages only on downward scroll. Example: with 20 items, the next page loads once
                // findLastVisibleItemPosition() reaches 16.
                if (dy <= 0 || !this.detail.hasMore || !this.detail.canLoad || ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition() < this.detail.items.size() - 4) return;
                this.detail.loadPage(this.detail.currentPage + 1, true);
                return;
            }
            default: {
                this.detail.refreshScrollUi();
                if (this.detail.refreshing || dy <= 0 || this.detail.loadingMore || !this.detail.canLoad) return;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                // A RecyclerView without a layout manager cannot report positions, so nothing is
                // loaded.
                if (linearLayoutManager == null) {
                    return;
                }
                int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 30 adapter rows, loading starts once row 26 is visible.
                if (lastVisible < this.detail.adapter.getItemCount() - 4) return;
                this.detail.loadPage(this.detail.currentPage + 1, true);
                return;
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.mode) {
            case 1: {
                // 1 is RecyclerView.SCROLL_STATE_DRAGGING, so this runs when the user starts a
                // drag.
                if (newState != 1) return;

                TopicPostDetail detail = this.detail;
                OverlayScrollController controller = detail.overlayController;
                // When an overlay controller exists with rtl set, the drag changes nothing.
                // Otherwise a pending scroll load that is not locked is consumed once and the
                // footer is shown.
                if (controller == null || !controller.rtl) {
                    if (detail.pendingScrollLoad && !detail.scrollLocked) {
                        detail.pendingScrollLoad = false;
                        detail.setFooterVisible(true);
                        detail.refreshScrollUi();
                    }
                    return;
                }
                return;
            }
        }
    }
}
