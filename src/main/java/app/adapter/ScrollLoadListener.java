/*
 * Routes RecyclerView scroll callbacks to one of many screens, casting target to the type that
 * matches kind on every callback. Most kinds run infinite scrolling. On a downward scroll (dy >
 * 0), when the screen is not loading, reports more data and shows a position within 3 to 8 items
 * of the end, they call its load method with the next page. The other kinds pass each scroll to
 * the target so it can update headers, scrollbars, toggles, pickers or posted tasks.
 * onScrollStateChanged acts only for kinds 11, 13, 15, 16, 18 and 20, and ignores every other
 * kind.
 */
package app.adapter;

import app.notifications.TaskRunnable4;

import app.ui2.StaggeredSpanUtil;

import app.discover.VideoFeedView;
import app.discover.TopicFeedPage;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.RunnableTask;
import app.theme.StateLayout;
import app.appversions.RefreshTask;

import app.live.view.DiscussionView;
import app.discover.DigitalLibraryView;
import app.discover.GalaxyFeaturedView;
import app.discover.NewsPageView;
import app.discover.QaFeedView;
import app.discover.TopicBoardView;
import app.galaxy.ui.RefreshHomeToggler;
import app.vote.RefreshRecyclerLayout;
import app.vote.LoadMoreChecker;
import app.widget.picker.ActionRunnable;
import app.widget.picker.ValuePickerView;
import app.recycler.ScrollbarIndicator;
import app.refresh.PullToRefreshLayout;
import app.community.detail.OverlayScrollController;
import app.community.detail.ReplyListController;
import app.community.detail.CommentRepliesSheet;
import app.largetitle.LargeTitleScaffold;
import androidx.core.view.OneShotPreDrawListener;
import app.topic.RatingPageView;
import app.topic.TopicBoardPanel;
import app.topic.TopicSelectPage;

import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalReleaseActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;

/**
 * Scroll listener shared by many screens; {@code kind} selects the screen and {@code target} holds it.
 */
public final class ScrollLoadListener extends RecyclerView.OnScrollListener {
    public final byte kind;
    public final Object target;

    /**
     * The target must be of the type for kind, or onScrolled throws ClassCastException on the
     * first scroll.
     */
    public ScrollLoadListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Every kind above 26, and any negative kind, falls to the VideoFeedView branch at the
        // end.
        switch (this.kind) {
            case 0: {
                LibraryCategoryPage page = (LibraryCategoryPage)this.target;
                // Requiring dy > 0 skips upward scrolls and zero-dy calls; the isLoading check
                // keeps repeated callbacks in one gesture from sending a second request.
                if (dy > 0 && !page.isLoading && page.hasMore && page.fromCache) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                    // Fires once findLastVisibleItemPosition() is within 4 of getItemCount(). For example, with
                    // getItemCount() at 20, loading starts when findLastVisibleItemPosition() reaches 16.
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 4) {
                        DigitalLibraryCategoryActivity activity = page.activity;
                        // For example, with page at 3 the activity's loadPage is asked for page 4,
                        // with true as the third argument.
                        int nextPage = page.page + 1;
                        int defaultFlag = DigitalLibraryCategoryActivity.DEFAULT_FLAG;
                        activity.loadPage(page, nextPage, true);
                    }
                }
                return;
            }
            case 1: {
                DigitalReleaseActivity activity = (DigitalReleaseActivity)this.target;
                // This screen also needs at least one item and !isRead, and it compares against
                // the adapter's count instead of the layout manager's.
                if (dy > 0 && !activity.loading && activity.enabled && !activity.isRead && !activity.items.isEmpty()) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= activity.adapter.getItemCount() - 4) {
                        activity.loadData(true);
                    }
                }
                return;
            }
            case 2: {
                DigitalSecondaryRankingActivity activity = (DigitalSecondaryRankingActivity)this.target;
                if (dy > 0 && !activity.isRefreshing && activity.autoScroll && activity.hasHeader) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 4) {
                        // The next page is pageNumber + 1, loaded with true; the gate reads
                        // !isRefreshing, autoScroll and hasHeader as they stand.
                        activity.loadPage(activity.pageNumber + 1, true);
                    }
                }
                return;
            }
            case 3: {
                RefreshRecyclerLayout viewModel = (RefreshRecyclerLayout)this.target;
                // When positionRestored is set, the first position found by getMinPosition becomes
                // selectedIndex, but only when it lies from 0 up to headerItem's count minus one.
                if (viewModel.positionRestored) {
                    int minPosition = StaggeredSpanUtil.getMinPosition(recyclerView.getLayoutManager());
                    if (minPosition >= 0 && minPosition < viewModel.headerItem.getItemCount()) {
                        viewModel.viewModel.selectedIndex = minPosition;
                    }
                }
                View recyclerView2 = viewModel.recyclerView;
                LoadMoreChecker loadMoreRunnable = viewModel.loadMoreRunnable;
                // Removing the runnable before posting it keeps at most one loadMoreRunnable
                // queued on the view, however many scroll events arrive.
                recyclerView2.removeCallbacks(loadMoreRunnable);
                recyclerView2.post(loadMoreRunnable);
                return;
            }
            case 4: {
                StateLayout layout = (StateLayout)this.target;
                // Upward scrolls return early, but dy of 0 still posts a new RunnableTask, and
                // each event posts another instance.
                if (dy < 0) return;
                recyclerView.post(new RunnableTask(layout, (byte)2));
                return;
            }
            case 5: {
                favorites page = (favorites)this.target;
                // This gate needs isLoading to be true rather than false, and it compares
                // getMaxPosition with scrollListener's item count minus 4.
                if (dy > 0 && !page.isRefreshing && page.isLoading &&
                    StaggeredSpanUtil.getMaxPosition(recyclerView.getLayoutManager()) >= page.scrollListener.getItemCount() - 4) {
                    int nextPage = page.page + 1;
                    page.loadPage(nextPage, true);
                }
                return;
            }
            case 6: {
                history hist = (history)this.target;
                if (dy > 0 && !hist.loading && hist.hasHeader &&
                    StaggeredSpanUtil.getMaxPosition(recyclerView.getLayoutManager()) >= hist.recyclerAdapter.getItemCount() - 4) {
                    // The next request passes pageType + 1 to loadPage, gated on !loading and
                    // hasHeader.
                    int nextType = hist.pageType + 1;
                    hist.loadPage(nextType, true);
                }
                return;
            }
            case 7: {
                ReplyListController ctrl = (ReplyListController)this.target;
                // Only upward scrolls are skipped; downward and zero-dy callbacks both call
                // refreshLater.
                if (dy < 0) return;
                ctrl.refreshLater();
                return;
            }
            case 8: {
                PostEditHistoryActivity activity = (PostEditHistoryActivity)this.target;
                if (dy > 0 && !activity.loading && activity.hasMore) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= activity.postAdapter.getItemCount() - 4) {
                        // The argument is totalCount + 1, and the threshold uses postAdapter's
                        // item count.
                        activity.reloadData(activity.totalCount + 1);
                    }
                }
                return;
            }
            case 9: {
                CommentRepliesSheet replySheet = (CommentRepliesSheet)this.target;
                if (dy > 0 && !replySheet.isLoading && replySheet.hasMore) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                    // The threshold counts replySheet.items rather than the layout manager's
                    // items, so with 10 replies loading starts at position 6.
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= replySheet.items.size() - 4) {
                        replySheet.requestReplies(replySheet.currentPage + 1, true);
                    }
                }
                return;
            }
            case 10: {
                OverlayScrollController ctrl = (OverlayScrollController)this.target;
                // The header alpha updates on every scroll only when rtl is false.
                if (!ctrl.rtl) ctrl.updateHeaderAlpha();
                return;
            }
            case 11: {
                RefreshHomeToggler toggler = (RefreshHomeToggler)this.target;
                // Visibility is recomputed on every scroll event in either direction.
                toggler.updateVisibility();
                return;
            }
            case 12: {
                int scrollX = recyclerView.computeHorizontalScrollOffset();
                int scrollY = recyclerView.computeVerticalScrollOffset();
                ScrollbarIndicator indicator = (ScrollbarIndicator)this.target;
                int scrollbarLength = indicator.scrollbarMinRange;
                int verticalRange = indicator.recyclerView.computeVerticalScrollRange();
                int verticalExtent = indicator.viewHeight;
                // A bar is shown only when the content range is larger than the view extent and
                // the extent is at least scrollbarMinRange; division by the range happens only
                // when this holds.
                indicator.verticalVisible = verticalRange - verticalExtent > 0 && verticalExtent >= scrollbarLength;
                int horizontalRange = indicator.recyclerView.computeHorizontalScrollRange();
                int horizontalExtent = indicator.viewWidth;
                indicator.horizontalVisible = horizontalRange - horizontalExtent > 0 && horizontalExtent >= scrollbarLength;
                if (indicator.verticalVisible || indicator.horizontalVisible) {
                    if (indicator.verticalVisible) {
                        float f = verticalExtent;
                        // Example: range 2000, height 500 and scrollY 300 give a centre of (250 +
                        // 300) * 500 / 2000, cut to 137, and a thumb of min(500, 250000 / 2000) =
                        // 125.
                        indicator.verticalThumbCenterY = (int)((f / 2.0f + scrollY) * f / verticalRange);
                        indicator.verticalThumbHeight = Math.min(verticalExtent, verticalExtent * verticalExtent / verticalRange);
                    }
                    if (indicator.horizontalVisible) {
                        float f = horizontalExtent;
                        indicator.horizontalThumbCenterX = (int)((f / 2.0f + scrollX) * f / horizontalRange);
                        // The horizontal thumb follows the same formula with width, scrollX and
                        // the horizontal range; the integer division rounds the thumb length down.
                        indicator.horizontalThumbWidth = Math.min(horizontalExtent, horizontalExtent * horizontalExtent / horizontalRange);
                    }
                    // When a bar is visible, state 0 or 1 becomes 1 and any other state is left
                    // alone; when no bar is visible, a non-zero state is reset to 0.
                    if (indicator.state != 0 && indicator.state != 1) break;
                    indicator.setState(1);
                    break;
                } else if (indicator.state != 0) {
                    indicator.setState(0);
                }
                break;
            }
            case 13: {
                DiscussionView commentList = (DiscussionView)this.target;
                // autoScrolling is set when a drag starts in onScrollStateChanged, so during a
                // drag or fling, commentsRestored follows whether the list is at the bottom.
                if (commentList.autoScrolling && dy != 0) {
                    commentList.commentsRestored = commentList.isAtBottom();
                }
                // Reaching the bottom clears hasNewComments once and refreshes the new-comments
                // button; later scrolls at the bottom do nothing more until the flag is set again.
                if (commentList.isAtBottom() && commentList.hasNewComments) {
                    commentList.hasNewComments = false;
                    commentList.updateNewCommentsButton();
                }
                return;
            }
            case 14: {
                AppManagementActivity activity = (AppManagementActivity)this.target;
                // A new RefreshTask is posted on every scroll event, without removing earlier
                // ones.
                recyclerView.post(new RefreshTask(activity, (byte)1));
                return;
            }
            case 15: {
                LargeTitleScaffold scaffold = (LargeTitleScaffold)this.target;
                // The same call runs for scroll state changes, so the title keeps in step with
                // both movement and state.
                scaffold.onContentScrolled();
                return;
            }
            case 16: {
                TaskRunnable4 task = (TaskRunnable4)this.target;
                // Both callbacks run the same task, so it executes on every scroll and on every
                // state change.
                task.run();
                return;
            }
            case 17: {
                RatingPageView rankingList = (RatingPageView)this.target;
                // This gate needs !isEmpty, hasNext and isEnd; the request passes the page, page +
                // 1, true and false to the activity's loadItem.
                if (dy > 0 && !rankingList.isEmpty && rankingList.hasNext && rankingList.isEnd) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 4) {
                        RatingPlazaActivity activity = rankingList.activity;
                        int nextPage = rankingList.page + 1;
                        int zero = RatingPlazaActivity.ZERO;
                        activity.loadItem(rankingList, nextPage, true, false);
                    }
                }
                return;
            }
            case 18: {
                TopicBoardPanel panel = (TopicBoardPanel)this.target;
                if (dy > 0 && !panel.loaded && panel.placeholderShown && panel.ready) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int itemCount = layoutManager.getItemCount();
                        // This panel loads within 3 items of the end, so with 20 items loading
                        // starts at position 17; loadMore takes the panel and false, with no page
                        // number.
                        if (layoutManager.findLastVisibleItemPosition() >= itemCount - 3) {
                            TopicBoard host = panel.host;
                            int defaultFlag = TopicBoard.DEFAULT_FLAG;
                            host.loadMore(panel, false);
                        }
                    }
                }
                return;
            }
            case 19: {
                TopicSelectPage selectPage = (TopicSelectPage)this.target;
                if (dy < 0) return;
                // Upward scrolls are skipped; any other scroll calls the activity's static
                // onPageScrolled with this page.
                TopicSelectActivity.onPageScrolled(selectPage);
                return;
            }
            case 20: {
                ValuePickerView picker = (ValuePickerView)this.target;
                // The selection updates on every scroll, including horizontal-only movement.
                picker.updateSelection();
                return;
            }
            case 21: {
                DigitalLibraryView view = (DigitalLibraryView)this.target;
                // Unlike kinds 4, 7 and 19, a zero dy also returns here, so only real downward
                // scrolls reach onScrolledDown.
                if (dy <= 0) return;
                view.onScrolledDown();
                return;
            }
            case 22: {
                GalaxyFeaturedView featuredView = (GalaxyFeaturedView)this.target;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (dy > 0 && featuredView.noMore && featuredView.hasMore && !featuredView.isLoading && layoutManager != null &&
                    StaggeredSpanUtil.getMaxPosition(layoutManager) >= layoutManager.getItemCount() - 4) {
                    // The gate needs both noMore and hasMore to be true; the host loads page
                    // totalPages + 1 of this view's tab.
                    featuredView.host.loadTab(featuredView, featuredView.totalPages + 1);
                }
                return;
            }
            case 23: {
                NewsPageView newsView = (NewsPageView)this.target;
                if (dy > 0 && !newsView.loading && newsView.canLoadMore && !newsView.newsItems.isEmpty()) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null && StaggeredSpanUtil.getMaxPosition(layoutManager) >= layoutManager.getItemCount() - 4) {
                        // An empty newsItems list never triggers loading; the next request passes
                        // requestCount + 1 with true.
                        newsView.loadNews(newsView.requestCount + 1, true);
                    }
                }
                return;
            }
            case 24: {
                QaFeedView qaView = (QaFeedView)this.target;
                if (dy > 0 && !qaView.loading && qaView.hasMore && qaView.ended) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null && StaggeredSpanUtil.getMaxPosition(layoutManager) >= layoutManager.getItemCount() - 4) {
                        // The request is for page totalPages + 1 of this tab, with true, and it
                        // needs ended to be set.
                        qaView.host.loadTab(qaView, qaView.totalPages + 1, true);
                    }
                }
                return;
            }
            case 25: {
                TopicFeedPage feedPage = (TopicFeedPage)this.target;
                // The gate reads !hasBanner, autoRefresh and showEmptyHint as they stand; the
                // request passes false as its last argument.
                if (dy > 0 && !feedPage.hasBanner && feedPage.autoRefresh && feedPage.showEmptyHint) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Wallpaper feeds load earlier: with getItemCount() at 40, loading starts at
                    // position 32 rather than 36.
                    if (layoutManager != null && StaggeredSpanUtil.getMaxPosition(layoutManager) >= layoutManager.getItemCount() - (feedPage.isWallpaper ? 8 : 4)) {
                        int nextPage = feedPage.page + 1;
                        feedPage.config.loadPosts(feedPage, nextPage, true, false);
                    }
                }
                return;
            }
            case 26: {
                TopicBoardView topicView = (TopicBoardView)this.target;
                if (dy > 0 && !topicView.loading && topicView.hasMore && TopicBoardView.isCategoryKey(topicView.selectedTab) &&
                    StaggeredSpanUtil.getMaxPosition(recyclerView.getLayoutManager()) >= topicView.boardAdapter.getItemCount() - 3) {
                    // The selected category id and page + 1 are passed with true.
                    topicView.loadCategoryBoards(topicView.selectedCategoryId(), topicView.page + 1, true);
                }
                return;
            }
            default: {
                VideoFeedView feedView = (VideoFeedView)this.target;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (dy > 0 && !feedView.loading && feedView.hasMore && layoutManager != null &&
                    StaggeredSpanUtil.getMaxPosition(layoutManager) >= layoutManager.getItemCount() - 4) {
                    // The video feed loads page + 1 with true once getMaxPosition reaches the item
                    // count minus 4.
                    feedView.loadFeed(feedView.page + 1, true);
                }
                return;
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // newState uses RecyclerView's constants, where 0 is idle, 1 is dragging and 2 is
        // settling.
        switch (this.kind) {
            case 11: {
                RefreshHomeToggler toggler = (RefreshHomeToggler)this.target;
                if (newState == 1) {
                    // A user drag cancels any pending scroll before the idle check below runs.
                    toggler.cancelPendingScroll();
                }
                if (toggler.scrollPending && newState == 0) {
                    Runnable scrollRunnable = toggler.scrollRunnable;
                    PullToRefreshLayout refreshLayout = toggler.recyclerProvider;
                    if (refreshLayout != null) {
                        RecyclerView childView = refreshLayout.getRecyclerView();
                        RecyclerView.LayoutManager layoutManager = childView.getLayoutManager();
                        // With a scroll pending at idle, the list jumps to position 0 at offset 0,
                        // then scrollRunnable runs on the next animation frame, after any earlier
                        // post of it has been removed; a null recyclerProvider skips all of this.
                        StaggeredSpanUtil.scrollToPositionWithOffset(layoutManager, 0, 0);
                        childView.removeCallbacks(scrollRunnable);
                        childView.postOnAnimation(scrollRunnable);
                    }
                }
                return;
            }
            case 13: {
                DiscussionView commentList = (DiscussionView)this.target;
                if (newState == 1) {
                    // A drag sets autoScrolling and removes any pending pre-draw scroll task, then
                    // clears the reference to it.
                    commentList.autoScrolling = true;
                    OneShotPreDrawListener pending = commentList.pendingScrollTask;
                    if (pending != null) {
                        OneShotPreDrawListener holder = pending;
                        holder.removeListener();
                        commentList.pendingScrollTask = null;
                    }
                } else if (newState == 0 && commentList.autoScrolling) {
                    // When the list settles after a drag, the at-bottom state is recorded,
                    // autoScrolling is cleared, and at the bottom scrollToBottom(true) is called.
                    boolean atBottom = commentList.isAtBottom();
                    commentList.commentsRestored = atBottom;
                    commentList.autoScrolling = false;
                    if (atBottom) {
                        commentList.scrollToBottom(true);
                    }
                }
                return;
            }
            case 15: {
                LargeTitleScaffold scaffold = (LargeTitleScaffold)this.target;
                scaffold.onContentScrolled();
                // The collapse is considered only when both the callback and the list report idle
                // and a scroll is pending; scrollPending is cleared first, so each pending scroll
                // is checked once.
                if (newState == 0 && scaffold.scrollPending && recyclerView.getScrollState() == 0) {
                    scaffold.scrollPending = false;
                    // The collapse action is posted only at the top of the list, when not
                    // suppressed and not already posted; scrollPosted stays true here, so later
                    // idle events do not post it again.
                    if (!recyclerView.canScrollVertically(-1) && !scaffold.suppressed && !scaffold.scrollPosted) {
                        scaffold.scrollPosted = true;
                        scaffold.appBarLayout.post(scaffold.collapseAction);
                    }
                }
                return;
            }
            case 16: {
                TaskRunnable4 task = (TaskRunnable4)this.target;
                task.run();
                return;
            }
            case 18: {
                TopicBoardPanel panel = (TopicBoardPanel)this.target;
                Object change;
                // Idle calls the host's onListIdle; dragging and settling both call
                // onListScrolling.
                if (newState == 0) {
                    change = panel.host;
                    int defaultFlag = TopicBoard.DEFAULT_FLAG;
                    ((TopicBoard)change).onListIdle();
                } else {
                    change = panel.host;
                    int defaultFlag = TopicBoard.DEFAULT_FLAG;
                    ((TopicBoard)change).onListScrolling();
                }
                return;
            }
            case 20: {
                ValuePickerView picker = (ValuePickerView)this.target;
                // Every state change posts a new ActionRunnable on the picker's list.
                picker.recyclerView.post(new ActionRunnable(picker, (byte)0));
                return;
            }
            // The other kinds ignore scroll state changes.
            default:
                return;
        }
    }
}
