/*
 * Runnable posted by RefreshRecyclerLayout that does one of two jobs, chosen by kind. Kind 0
 * reapplies the grid span count with 16dp spacing unless layoutLocked is set. Any other kind
 * requests the presenter's next page only when all of these hold: the view is attached, more can
 * be loaded, nothing is loading, no error is shown, and the list is at its bottom or showing one
 * of its last four items.
 */
package app.vote;

import app.session.SessionUtils;
import app.theme.ColorUtils;
import app.ui2.StaggeredSpanUtil;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreChecker implements Runnable {
    public final byte kind;
    public final RefreshRecyclerLayout owner;

    public LoadMoreChecker(RefreshRecyclerLayout refreshRecyclerLayout, byte kind) {
        this.kind = kind;
        this.owner = refreshRecyclerLayout;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RefreshRecyclerLayout voteRecyclerLayout = this.owner;
                if (voteRecyclerLayout.layoutLocked) {
                    return;
                }
                // When singleColumn is true, the session's post column count is used; otherwise
                // the grid gets two columns.
                StaggeredSpanUtil.setSpanCount(voteRecyclerLayout.recyclerView, voteRecyclerLayout.singleColumn ? SessionUtils.getPostColumnCount() : 2, ColorUtils.dipToPx(16));
                return;
            default:
                RefreshRecyclerLayout voteRecyclerLayout2 = this.owner;
                if (voteRecyclerLayout2.isAttachedToWindow() && voteRecyclerLayout2.canLoadMore && !voteRecyclerLayout2.isLoading && voteRecyclerLayout2.errorMessage == null) {
                    RecyclerView list = voteRecyclerLayout2.recyclerView;
                    if (!list.canScrollVertically(1)) {
                        list = null;
                    }
                    // Example: with 20 header items, the next page loads once the furthest visible
                    // position reaches 16. A null list means it cannot scroll further down, so the
                    // next page loads at once.
                    if (list == null || StaggeredSpanUtil.getMaxPosition(list.getLayoutManager()) >= voteRecyclerLayout2.headerItem.itemCount() - 4) {
                        voteRecyclerLayout2.viewModel.loadNextPage();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
