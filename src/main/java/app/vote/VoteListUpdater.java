/*
 * Applies one snapshot of vote screen state to a RefreshRecyclerLayout. It first stops the
 * pull-to-refresh spinner. It then copies eligibility, the loaded-once flag, the load-more flag,
 * the loading flag and the error message onto the layout. It hands the item list to the adapter's
 * AsyncListDiffer only when that list differs, and sends only the notifications whose inputs
 * changed. Last, it reposts the layout's load-more check to run after this update.
 */
package app.vote;

import android.view.View;
import app.adapter.MultiTypeAdapter;
import app.notifications.TaskRunnable2;
import kotlin.jvm.functions.Function1;
import androidx.recyclerview.widget.AsyncListDiffer;
import app.util.EqualityUtils;
import app.result.UnitValue;

import java.util.List;

public final class VoteListUpdater implements Function1 {
    public final boolean cacheSize;
    public final boolean state;
    public final boolean loadMoreEnabled;
    public final String status;
    public final List voteItems;
    public final VoteEligibility voteStatus;

    /**
     * cacheSize keeps the loaded-once flag, state keeps the loading flag and status keeps the
     * error message, as invoke reads them back.
     */
    public VoteListUpdater(List list, VoteEligibility voteEligibility, boolean z, boolean z2, boolean z3, String str) {
        this.voteItems = list;
        this.voteStatus = voteEligibility;
        this.cacheSize = z;
        this.state = z2;
        this.loadMoreEnabled = z3;
        this.status = str;
    }

    @Override
    public final Object invoke(Object obj) {
        RefreshRecyclerLayout refreshRecyclerLayout = (RefreshRecyclerLayout) obj;
        MultiTypeAdapter multiTypeAdapter = refreshRecyclerLayout.headerItem;
        boolean footerChanged = true;
        boolean statusChanged = true;
        List list = this.voteItems;
        VoteEligibility voteEligibility = this.voteStatus;
        boolean loadedOnce = this.cacheSize;
        boolean loading = this.state;
        String errorMessage = this.status;
        refreshRecyclerLayout.refreshLayout.setRefreshing(false);
        // The header items are rebound only when eligibility or the loaded-once flag changed.
        // canLoadMore is copied but never triggers a notification by itself.
        if (EqualityUtils.equals(refreshRecyclerLayout.voteStatus, voteEligibility) && refreshRecyclerLayout.hasLoadedOnce == loadedOnce) {
            statusChanged = false;
        }
        refreshRecyclerLayout.voteStatus = voteEligibility;
        refreshRecyclerLayout.hasLoadedOnce = loadedOnce;
        refreshRecyclerLayout.canLoadMore = this.loadMoreEnabled;
        // The footer row depends only on the loading flag and the error message.
        if (refreshRecyclerLayout.isLoading == loading && EqualityUtils.equals(refreshRecyclerLayout.errorMessage, errorMessage)) {
            footerChanged = false;
        }
        refreshRecyclerLayout.isLoading = loading;
        refreshRecyclerLayout.errorMessage = errorMessage;
        // When the differ's current list already equals the new list, nothing is submitted and its
        // commit callback does not run.
        if (!EqualityUtils.equals(((AsyncListDiffer) multiTypeAdapter.differ).getCurrentList(), list)) {
            TaskRunnable2 commitCallback = new TaskRunnable2(refreshRecyclerLayout, list, (byte) 22);
            // The differ bumps its generation on every submission; the same list instance skips
            // diffing and only runs the commit callback, a first list is inserted whole, and any
            // other list is diffed on the background executor.
            ((AsyncListDiffer) multiTypeAdapter.differ).submitList(list, commitCallback);
        }
        if (statusChanged) {
            int itemCount = multiTypeAdapter.getItemCount();
            // Every position the adapter reports at this moment is marked changed with the payload
            // "vote".
            multiTypeAdapter.notifier.notifyRangeChanged(0, itemCount, "vote");
        }
        if (footerChanged) {
            refreshRecyclerLayout.footerItem.notifyItemChanged(0);
        }
        View view = refreshRecyclerLayout.recyclerView;
        LoadMoreChecker loadMoreChecker = refreshRecyclerLayout.loadMoreRunnable;
        // Removing the runnable before posting it leaves at most one pending load-more check in
        // the view's queue.
        view.removeCallbacks(loadMoreChecker);
        view.post(loadMoreChecker);
        return UnitValue.INSTANCE;
    }
}
