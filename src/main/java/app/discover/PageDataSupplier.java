/*
 * Captures one page's state into a fresh state object chosen by kind: 0 through 10 each cast
 * source to a fixed page type, and any other value treats it as the weekly picks activity. Lists
 * are copied rather than shared, some placeholder rows are dropped, and each recycler's scroll
 * state is saved alongside. The source must match the type for its kind, or the cast throws
 * ClassCastException. Target field names often differ from the source names, so keep each pairing
 * when editing either class.
 */
package app.discover;

import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Supplier;

// Builds a snapshot of the source page's state; kind selects the page type.
public final class PageDataSupplier implements Supplier {
    public final byte kind;
    public final Object source;

    public PageDataSupplier(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0: {
                GalaxyFeaturedView page = (GalaxyFeaturedView) source;
                ListState2 out = new ListState2();
                // Items are appended to the list the new state already holds, so the snapshot does
                // not follow later edits to page.items.
                out.items.addAll(page.items);
                out.index = page.totalPages;
                out.loaded = page.noMore;
                out.enabled = page.hasMore;
                out.extras = WuiPageState.saveRecyclerState(page.recyclerView);
                return out;
            }
            case 1: {
                GalaxyHotList page = (GalaxyHotList) source;
                SearchState out = new SearchState();
                out.history.addAll(page.items);
                out.active = page.hasMore;
                // The page's cursor goes into keyword, and hasMore into active.
                out.keyword = page.cursor;
                out.args = WuiPageState.saveRecyclerState(page.recyclerView);
                return out;
            }
            case 2: {
                ProfileCardView page = (ProfileCardView) source;
                TopicSnapshot out = new TopicSnapshot();
                // userInfo and favoriteFolders are assigned by reference, unlike the two topic
                // lists copied below.
                out.meta = page.userInfo;
                out.topicsArray = page.favoriteFolders;
                out.orderList.addAll(page.frequentTopics);
                out.hiddenList.addAll(page.followedTopics);
                out.isLoading = page.frequentLoaded;
                out.isRefreshing = page.followedLoaded;
                out.dirty = page.revealed;
                out.extras = WuiPageState.saveRecyclerState(page.recyclerView);
                return out;
            }
            case 3: {
                NewsPageView page = (NewsPageView) source;
                NewsState out = new NewsState();
                out.items.addAll(page.newsItems);
                out.newsJson = page.newsJson;
                out.nextSeq = page.requestCount;
                out.hasCache = page.hasCache;
                out.hasMore = page.canLoadMore;
                out.extras = WuiPageState.saveRecyclerState(page.recyclerView);
                return out;
            }
            case 4: {
                // A copy of the expanded-state map, so toggling rows after the snapshot does not
                // alter it.
                return new HashMap<>(((QaView) source).expandedStates);
            }
            case 5: {
                QaFeedView page = (QaFeedView) source;
                TabState out = new TabState();
                for (Object item : page.items) {
                    // The loading placeholder row is compared by identity and left out of the
                    // snapshot.
                    if (item != QaView.LOADING_MARK) out.entries.add(item);
                }
                out.page = page.totalPages;
                out.loaded = page.hasMore;
                out.hasMore = page.ended;
                out.cursor = page.cursor;
                out.extras = WuiPageState.saveRecyclerState(page.recyclerView);
                return out;
            }
            case 6: {
                DiscoverHomeView page = (DiscoverHomeView) source;
                HotState out = new HotState();
                // cachedData is stored as is, while topics and recommendations are copied into new
                // lists.
                out.json = page.cachedData;
                out.ids = new ArrayList<>(page.topics);
                out.list = new ArrayList<>(page.recommendations);
                out.bundle = WuiPageState.saveRecyclerState(page.refreshLayout.getRecyclerView());
                return out;
            }
            case 7: {
                TopicFeedPage page = (TopicFeedPage) source;
                CategoryState out = new CategoryState();
                // Each of the four lists is copied, while the strings, sort order and page number
                // are taken as they are.
                out.featured = new ArrayList<>(page.topics);
                out.hiddenIds = new ArrayList<>(page.hiddenIds);
                out.tags = new ArrayList<>(page.tags);
                out.categories = new ArrayList<>(page.categories);
                out.loadingText = page.loadingText;
                out.emptyText = page.emptyText;
                out.sortOrder = page.sortOrder;
                out.page = page.page;
                out.refreshable = page.autoRefresh;
                // The empty hint is saved as off whenever the page is in search mode, whatever
                // showEmptyHint says.
                out.showEmptyHint = page.showEmptyHint && !page.searchMode;
                out.showPinned = page.showPinned;
                out.finished = page.reachedEnd;
                out.extras = WuiPageState.saveRecyclerState(page.refreshLayout.getRecyclerView());
                return out;
            }
            case 8: {
                TopicBoardView page = (TopicBoardView) source;
                ListState out = new ListState();
                for (Object item : page.boards) {
                    // Boards whose result code is 1 are skipped, and every other code is kept.
                    if (((ApiResult) item).code != 1) out.items.add(item);
                }
                out.selectedIds.addAll(page.categories);
                out.query = page.selectedTab;
                out.page = page.page;
                out.dirty = page.hasMore;
                // True only once the tab has loaded and it is not still loading with nothing kept;
                // loading with 0 kept items gives false, loading with 3 gives true.
                out.hasMore = page.tabLoaded && (!page.loading || !out.items.isEmpty());
                out.isRefreshing = page.categoriesLoaded;
                // Two lists are saved: the board list's state goes into arguments and the recent
                // list's into extras.
                out.arguments = WuiPageState.saveRecyclerState(page.boardList.getRecyclerView());
                out.extras = WuiPageState.saveRecyclerState(page.recentList.getRecyclerView());
                return out;
            }
            case 9: {
                CollectionPage page = (CollectionPage) source;
                PickState out = new PickState();
                out.position = page.page;
                out.enabled = page.hasMore;
                out.loading = page.ended;
                out.title = page.cursor;
                out.items = new ArrayList<>(page.items);
                out.extras = WuiPageState.saveRecyclerState(page.recyclerView);
                return out;
            }
            case 10: {
                VideoFeedView page = (VideoFeedView) source;
                FilterState out = new FilterState();
                for (Object item : page.feedItems) {
                    // The empty marker row is dropped by identity before the options are stored.
                    if (item != VideoFeedView.EMPTY_MARK) out.options.add(item);
                }
                out.filters.putAll(page.scrollPositions);
                out.sortType = page.page;
                out.changed = page.hasMore;
                // Same rule as kind 8: initialized, and either not loading or holding at least one
                // option.
                out.sorted = page.initialized && (!page.loading || !out.options.isEmpty());
                out.multiSelect = page.lastHasNetwork;
                out.state = WuiPageState.saveRecyclerState(page.recyclerView);
                return out;
            }
            default: {
                WeeklyPicksActivity page = (WeeklyPicksActivity) source;
                int flag = WeeklyPicksActivity.DEFAULT_FLAG;
                ExtraBundle out = new ExtraBundle();
                out.items.addAll(page.posts);
                // Only a snapshot that holds posts is restored later.
                out.flagged = !page.posts.isEmpty();
                // The subtitle text is read from the view at snapshot time and kept as a String.
                out.name = page.subtitleView.getText().toString();
                out.extras = WuiPageState.saveRecyclerState(page.recyclerView);
                return out;
            }
        }
    }
}
