/*
 * Starts paging for several RecyclerView lists from scroll events, casting host and target
 * according to actionType. On downward scrolls (dy > 0) each mode checks its own end-of-list
 * condition and loading guards, then asks the host for the next page. Scroll-state changes act
 * only in modes 0 and 3.
 */
package app.profile;

import app.ui2.StaggeredSpanUtil;

import app.discover.CollectionPage;
import app.discover.AppListView;
import app.discover.RankingPageView;
import app.auth.FeedPage;


import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.galaxy;

/**
 * One scroll listener for several lists, so actionType must match the runtime types of host and
 * target. 0 is Profile with ProfileTabState, 1 is FeedPage with galaxy, 2 is CollectionPage with a
 * String tag, and any other value is RankingPageView with RankingTab. A mismatch fails with
 * ClassCastException on the first event.
 */
public final class ProfileScrollListener extends RecyclerView.OnScrollListener {

    public final Object target;

    public final Object host;

    public final byte actionType;

    /**
     * Feed-list constructor that fixes the mode at 1.
     */
    public ProfileScrollListener(FeedPage host, galaxy target) {
        this.actionType = 1;
        this.target = target;
        this.host = host;
    }

    public ProfileScrollListener(Object host, Object target, byte actionType) {
        this.actionType = actionType;
        this.target = target;
        this.host = host;
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        byte actionType = this.actionType;
        switch (actionType) {
            case 0: {
                Profile profile = (Profile) this.host;
                ProfileTabState ls = (ProfileTabState) this.target;

                // canScrollVertically(1) is false only once the list cannot move further down, so
                // loadMore fires at the very bottom and only while scrolling down.
                boolean canScrollDown = rv.canScrollVertically(1);

                if (dy <= 0) {
                    return;
                }

                if (canScrollDown) {
                    return;
                }

                profile.loadMore(ls);
                break;
            }
            case 1: {
                if (dy <= 0) {
                    return;
                }

                RecyclerView.LayoutManager lm = rv.getLayoutManager();

                if (lm == null) {
                    return;
                }

                int itemCount = lm.getItemCount();
                int lastPos = StaggeredSpanUtil.getMaxPosition(lm);

                galaxy galaxyFrag = (galaxy) this.target;
                FeedPage listState = (FeedPage) this.host;

                // Ignores the event when the fragment now shows a different FeedPage than this
                // listener holds, or while loading2 is set; loading also waits until firstLoad is
                // true.
                if ((galaxyFrag.feedPage != listState) || galaxyFrag.loading2) {
                    return;
                }

                if (!galaxyFrag.firstLoad) {
                    return;
                }

                // Preloads five items early: with 40 items, a lastPos of 35 or more requests page
                // loadMode + 1.
                int threshold = itemCount - 5;

                if (lastPos < threshold) {
                    return;
                }

                int nextPage = galaxyFrag.loadMode + 1;
                galaxyFrag.loadPage(nextPage, true);
                break;
            }
            case 2: {
                // This mode casts host to AppListView and target to a String tag, and the "home"
                // tag never pages.
                AppListView appList = (AppListView) this.host;
                String tag = (String) this.target;

                if ("home".equals(tag)) return;
                if (dy <= 0) return;
                if (!appList.hasMore) return;
                if (appList.loading) return;

                // The cast assumes appList.recyclerView uses a LinearLayoutManager, and total
                // comes from appList.items rather than from the layout manager.
                int count = ((LinearLayoutManager) appList.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int total = appList.items.size();

                // Fetches once the last visible position reaches size minus 4, e.g. 26 for 30 items.
                if (count >= (total - 4)) {
                    appList.fetchPage(true);
                }
                break;
            }
            default: {
                // This branch casts host to RankingPageView and target to CollectionPage, and
                // skips while the page is loading, refreshing or has no more items.
                RankingPageView rankingPageView = (RankingPageView) this.host;
                CollectionPage page = (CollectionPage) this.target;

                if (dy <= 0 || page.loading || page.refreshLayout.refreshing || !page.hasMore) {
                    return;
                }

                RecyclerView.LayoutManager llm = rv.getLayoutManager();

                // Layout managers other than LinearLayoutManager never trigger a load here.
                if (llm instanceof LinearLayoutManager) {
                    int lastVisible = ((LinearLayoutManager) llm).findLastVisibleItemPosition();
                    int itemCountLocal = llm.getItemCount();
                    // With 20 items, reaching position 16 loads page.page + 1.
                    int preloadThreshold = itemCountLocal - 4;

                    if (lastVisible >= preloadThreshold) {
                        int nextPage = page.page + 1;
                        rankingPageView.loadPage(page, nextPage, true);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        byte actionType = this.actionType;
        switch (actionType) {
            case 0: {
                Profile profile = (Profile) this.host;
                ProfileTabState ls = (ProfileTabState) this.target;

                // Skips when the tab is not visible, no saved scrollPosition exists (-1), or
                // loadingMore is non-null.
                if (!profile.isItemVisible(ls) || profile.scrollPosition == -1 || profile.loadingMore != null) {
                    return;
                }

                // SCROLL_STATE_IDLE (0) restores the saved position using the holder at that
                // adapter position, which is null when that row is not laid out;
                // SCROLL_STATE_DRAGGING (1) cancels pending work.
                if (newState == 0) {
                    profile.restorePosition(ls, recyclerView.findViewHolderForAdapterPosition(profile.scrollPosition));
                } else if (newState == 1) {
                    profile.cancelPending();
                }
                break;
            }
            case 3: {
                RankingPageView rankingPageView = (RankingPageView) this.host;

                // Idle refreshes the ranking page, while dragging or settling removes the queued
                // loadMoreTask from rootLayout and clears loadScheduled.
                if (newState == 0) {
                    rankingPageView.refresh();
                } else {
                    rankingPageView.rootLayout.removeCallbacks(rankingPageView.loadMoreTask);
                    rankingPageView.loadScheduled = false;
                }
                break;
            }
            // Every mode other than 0 and 3 ignores state changes.
            default:
                break;
        }
    }

}
