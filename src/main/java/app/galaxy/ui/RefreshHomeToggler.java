/*
 * Switches the first bottom-bar item between a home icon and a refresh icon depending on how far
 * the current PullToRefreshLayout's list has scrolled. setRecyclerProvider moves the scroll and
 * layout listeners onto the new list. updateVisibility recomputes canScrollUp and pushes a change
 * to GalaxyBottomBar only when the shown state flips. A pending scroll keeps the refresh item
 * shown.
 */
package app.galaxy.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.R;

import app.adapter.ScrollLoadListener;
import app.login.LayoutChangeListener;
import app.refresh.PullToRefreshLayout;
import app.ui.compat.TaskRunnable;

public final class RefreshHomeToggler {
    public final ScrollToTopListener owner;
    /**
     * When false, the home item is shown whatever the scroll position.
     */
    public boolean enabled = true;
    public boolean refreshShown;
    public boolean canScrollUp;
    /**
     * While true, the refresh item stays shown even if the list cannot scroll up.
     */
    public boolean scrollPending;

    public PullToRefreshLayout recyclerProvider;
    public final ScrollLoadListener scrollListener = new ScrollLoadListener(this, (byte) 11);
    public final LayoutChangeListener layoutChangeListener = new LayoutChangeListener(this, (byte) 16);
    public final TaskRunnable scrollRunnable = new TaskRunnable(this, (byte) 29);


    public RefreshHomeToggler(ScrollToTopListener owner) {
        this.owner = owner;
    }

    /**
     * Passing the current provider only refreshes the state; a new one drops any pending scroll,
     * moves both listeners from the old list to the new one and resets canScrollUp. Null detaches
     * and shows the home item.
     */
    public final void setRecyclerProvider(PullToRefreshLayout provider) {
        if (recyclerProvider == provider) {
            updateVisibility();
            return;
        }
        cancelPendingScroll();
        if (recyclerProvider != null) {
            recyclerProvider.getRecyclerView().removeOnScrollListener(scrollListener);
            recyclerProvider.getRecyclerView().removeOnLayoutChangeListener(layoutChangeListener);
        }
        recyclerProvider = provider;
        canScrollUp = false;
        if (recyclerProvider != null) {
            recyclerProvider.getRecyclerView().addOnScrollListener(scrollListener);
            recyclerProvider.getRecyclerView().addOnLayoutChangeListener(layoutChangeListener);
        }
        updateVisibility();
    }

    public final void updateVisibility() {
        if (recyclerProvider != null) {
            RecyclerView recyclerView = recyclerProvider.getRecyclerView();
            int availableHeight = recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
            int pageThreshold = Math.round(160f * recyclerView.getResources().getDisplayMetrics().density);
            boolean previousCanScroll = canScrollUp;
            // Turning on needs an offset of at least one visible height or 160dp, whichever is
            // larger (1800px for an 1800px-tall list); once on, it stays on while the list can
            // scroll up at all.
            boolean scrollable = recyclerView.canScrollVertically(-1)
                    && availableHeight > 0
                    && (previousCanScroll || recyclerView.computeVerticalScrollOffset() >= Math.max(availableHeight, pageThreshold));
            canScrollUp = scrollable;
        }
        boolean shouldShow = enabled && recyclerProvider != null && (canScrollUp || scrollPending);
        // The bar and fragment are updated only when the state flips.
        if (refreshShown != shouldShow) {
            refreshShown = shouldShow;
            GalaxyBottomBar fragment = owner.owner;
            fragment.showRefresh = shouldShow;
            fragment.navBar.setFirstItem(
                    shouldShow ? R.drawable.ic_galaxy_refresh_filled : R.drawable.ic_galaxy_home_filled,
                    shouldShow ? "刷新" : "首页"
            );
        }
    }

    /**
     * Clears the flag and removes any queued scrollRunnable from the current list.
     */
    public final void cancelPendingScroll() {
        scrollPending = false;
        if (recyclerProvider != null) {
            recyclerProvider.getRecyclerView().removeCallbacks(scrollRunnable);
        }
    }

}
