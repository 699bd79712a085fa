/*
 * Builds and runs a tabbed ranking screen: a vertical root holds a tab bar and a content frame,
 * and the frame also carries a shared progress bar and an empty-text view. Each tab is a
 * CollectionPage, and the pages are shown in a ViewPager2. Tab definitions come from one of four
 * sources: a remembered catalog, a fixed pair of application tabs in app mode, a single default
 * tab, or the categories request made by loadCategories. buildTabs turns tabData into pages and a
 * fresh pager. loadPage chooses between three request kinds and gives each response handler the
 * page's generation value, which destroy and every new load advance. requestSeq plays the same
 * role for category requests.
 */
package app.discover;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PageChangeRelay;
import app.appversions.DispatchCallback;
import app.callback2.TabBarView;
import app.callback2.TabEntry;
import app.component.PageComponent;
import containers.ContainerAdapter;
import app.ui.listener.AttachStateListener;
import app.login.ResultHandler;
import okhttp3.Request;
import okhttp3.HttpUrl;
import app.order.PagerUtils;
import androidx.viewpager2.widget.ViewPager2;
import app.refresh.PullToRefreshCondition;
import app.refresh.PullToRefreshLayout;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.adapter.FeedResultHandler;
import app.adapter.PageSourceAdapter;
import app.topic.TopicBoardListener;
import okhttp3.Call;
import app.ui2.DeviceSizeUtil;
import app.ui2.ViewHelper;
import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.widget.picker.ActionRunnable;

import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper objects such as ActionRunnable, PageChangeRelay, DispatchCallback and the result handlers
 * receive this instance plus a byte tag, which is why fields and methods are public.
 */
public final class RankingPageView {
    // List item markers shared with the page adapters
    public static final Object LOADING_MARKER = new Object();
    /**
     * The markers are compared by identity (==), so only these exact instances count as markers in
     * a page's item list.
     */
    public static final Object NO_MORE_MARKER = new Object();
    /**
     * loadPage strips every instance of this marker from a page's items before it appends
     * LOADING_MARKER for a next-page request.
     */
    public static final Object REMOVED_MARKER = new Object();
    public static final Object EMPTY_MARKER = new Object();
    /**
     * Stays null until buildTabs runs, and showDefaultTab never creates one, so getCurrentTab must
     * cope with a null pager.
     */
    public ViewPager2 pager;
    public PageComponent pageComponent;
    public String tabId;
    /**
     * Set when loadMoreTask is posted, and cleared by destroy, so loadMoreIfNeeded queues at most
     * one pending post.
     */
    public boolean loadScheduled;
    /**
     * Sent as digital_category_id in topic ranking requests; showDefaultTab clamps it to zero or
     * more.
     */
    public int digitalCategoryId;
    /**
     * When above zero, it is added as collection_id to application requests and changes the
     * default tab's name and sort.
     */
    public int collectionId;
    /**
     * Kept so the callback can be unregistered from the pager when buildTabs replaces the pager or
     * when destroy runs.
     */
    public PageChangeRelay categoryHolder;
    public PullToRefreshCondition refreshCondition;
    public boolean destroyed;
    public boolean landscape;
    /**
     * Advanced by each loadCategories call and by destroy; loadCategories gives the new value to
     * its ResultHandler.
     */
    public int requestSeq;
    public TabBarView tabBar;
    /**
     * While true, both refresh and further loadCategories calls return at once.
     */
    public boolean loadingCategories;
    /**
     * Together with a non-null tabId, a value above zero routes non-app loads to the
     * board_tab_ranking request.
     */
    public int boardId;
    /**
     * Parallel to tabHolders: buildTabs and showDefaultTab append to both, so index i of one
     * matches index i of the other and the pager position.
     */
    public final ArrayList<JSONObject> tabData = new ArrayList<>();
    public final ArrayList<CollectionPage> tabHolders = new ArrayList<>();
    /**
     * Shared by all pages. View type 0 is capped at 14 per column factor, and loadMoreIfNeeded
     * compares against the same figure.
     */
    public final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    public final ActionRunnable loadMoreTask = new ActionRunnable(this, (byte) 9);
    /**
     * Holds -1 until a tab is chosen; it is matched against each tab's "id" value and against
     * page.categoryId.
     */
    public int selectedTabId = -1;
    public final boolean appMode;
    public final Context context;
    public final ForumClient categoryData;
    public final int cellGap;
    public final int textColor;
    public final int hintColor;
    public final int horizontalMarginDp;
    public int bottomPadding;
    public final PickCallback callback;
    public final LinearLayout rootLayout;
    public final FrameLayout tabBarContainer;
    public final FrameLayout contentContainer;
    public final ProgressBar progressBar;
    public final TextView emptyView;
    public boolean dataLoaded;

    public RankingPageView(Context context, ForumClient categoryData,
                           int cellGap, int textColor, boolean darkMode,
                           int bottomPadding, PickCallback callback,
                           boolean skipGlobalPrefetch, boolean appMode, int topicBarMarginX) {
        this.appMode = appMode;
        this.context = context;
        this.categoryData = categoryData;
        this.cellGap = cellGap;
        this.textColor = textColor;
        // The empty-text colour depends only on darkMode.
        this.hintColor = darkMode ? -1711276033 : -1728053248;
        // This is a dp amount, converted with dipToPx wherever it is used as a margin or padding.
        this.horizontalMarginDp = DeviceSizeUtil.getDeviceSizeScale(context);
        this.bottomPadding = bottomPadding;
        this.callback = callback;
        this.rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setVisibility(View.GONE);
        // Width -1 (MATCH_PARENT), height 0 and weight 1 make the root fill whatever vertical
        // space its LinearLayout parent leaves.
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
        rootLayout.addOnAttachStateChangeListener(new AttachStateListener(this, (byte) 8));
        // This is the portrait capacity; updateLayout doubles it in landscape.
        viewPool.setMaxRecycledViews(0, 14);
        this.tabBarContainer = new FrameLayout(context);
        ViewGroup.MarginLayoutParams tabParams = new LinearLayout.LayoutParams(-1, -2);
        // A scale of zero gives zero side margins without calling dipToPx.
        int topicBarMarginScale = horizontalMarginDp == 0 ? 0 : ColorUtils.dipToPx(horizontalMarginDp);
        tabParams.setMargins(topicBarMarginScale, ColorUtils.dipToPx(7), topicBarMarginScale, 0);
        tabBarContainer.setLayoutParams(tabParams);
        tabBarContainer.setVisibility(View.GONE);
        rootLayout.addView(tabBarContainer);
        this.contentContainer = new FrameLayout(context);
        contentContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
        rootLayout.addView(contentContainer);
        this.progressBar = ViewHelper.createProgressBar(context);
        progressBar.setVisibility(View.GONE);
        // Gravity 17 is Gravity.CENTER, so the 38dp spinner sits in the middle of the content
        // area; emptyView below uses the same value.
        contentContainer.addView(progressBar, new FrameLayout.LayoutParams(ColorUtils.dipToPx(38), ColorUtils.dipToPx(38), 17));
        this.emptyView = new TextView(context);
        emptyView.setGravity(17);
        emptyView.setTextColor(hintColor);
        emptyView.setTextSize(13.0f);
        emptyView.setVisibility(View.GONE);
        FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(-1, -2, 17);
        emptyParams.leftMargin = ColorUtils.dipToPx(horizontalMarginDp);
        emptyParams.rightMargin = emptyParams.leftMargin;
        contentContainer.addView(emptyView, emptyParams);
        // The remembered catalog is consulted only outside app mode and when the caller does not
        // ask to skip it; a null result leaves the view empty until loadInitial runs.
        PagingState catalog = (skipGlobalPrefetch || appMode) ? null
                : (PagingState) WuiPageState.rememberState(context, "ranking.catalog", new ListHeaderSupplier(this, (byte) 0));
        if (catalog != null && !catalog.entries.isEmpty()) {
            // Integer.MAX_VALUE is the id that showDefaultTab gives its single tab. This branch
            // replays that layout, passing limit as the digital category and offset as the top
            // padding.
            if (catalog.total == Integer.MAX_VALUE) {
                showDefaultTab(catalog.limit, catalog.offset);
                return;
            }
            // Restoring tabs and selection and setting dataLoaded lets loadInitial skip
            // loadCategories and go straight to loading pages.
            tabData.addAll(catalog.entries);
            selectedTabId = catalog.total;
            dataLoaded = true;
            buildTabs();
        }
    }

    /**
     * tabData must be non-empty, because tabData.get(0) and tabHolders.get(selectedIndex) assume
     * at least one tab.
     */
    public final void buildTabs() {
        int selectedIndex = 0;
        boolean found = false;
        // Example: with ids [5, 9, 12] and selectedTabId 9, selectedIndex becomes 1. With
        // selectedTabId 7 no tab matches, so index 0 is used and selectedTabId becomes 5.
        for (int i = 0; i < tabData.size(); i++) {
            if (tabData.get(i).optInt("id") == selectedTabId) {
                selectedIndex = i;
                found = true;
                break;
            }
        }
        if (!found) selectedTabId = tabData.get(0).optInt("id");

        // Old pages release their snap helpers before the list is cleared and rebuilt from
        // tabData.
        for (CollectionPage page : tabHolders) {
            page.snapHelper.release();
        }
        tabHolders.clear();

        ArrayList<TabEntry> tabEntries = new ArrayList<>();
        for (JSONObject tab : tabData) {
            int id = tab.optInt("id");
            tabHolders.add(new CollectionPage(this, tab));
            String name = tab.optString("name", "排行榜");
            tabEntries.add(new TabEntry(id, name));
        }

        tabBarContainer.removeAllViews();
        tabBar = new TabBarView(context, tabEntries);
        tabBar.setTextSizeSp(12.0f);
        tabBar.setIncludeFontPadding(false);
        tabBar.setTabPadding(14, 6);
        tabBar.setItemGapDp(2);
        tabBar.setCornerRadiusDp(14.0f);
        tabBar.setTextColors(AccentColors.getAccentColor(), textColor);
        tabBar.setBgColors(AccentColors.accentWithAlpha(24), 0);
        tabBar.setMaxOverscrollDistanceDp(60.0f);
        tabBar.selectTab(selectedIndex, false);
        tabBarContainer.addView(tabBar, new FrameLayout.LayoutParams(-1, -2));
        tabBarContainer.setVisibility(View.VISIBLE);

        // The previous pager is detached and its callback unregistered, so only the new pager
        // reports page changes.
        if (pager != null) {
            if (categoryHolder != null) {
                pager.unregisterOnPageChangeCallback(categoryHolder);
            }
            contentContainer.removeView(pager);
        }

        // One offscreen page on each side keeps a neighbouring tab's list built while swiping.
        pager = PagerUtils.createPager(context, new ContainerAdapter(new PageSourceAdapter(this, (byte) 7), horizontalMarginDp, 5));
        pager.setOffscreenPageLimit(1);
        pager.setCurrentItem(selectedIndex, false);
        categoryHolder = new PageChangeRelay(this, (byte) 16);
        pager.registerOnPageChangeCallback(categoryHolder);
        // Index 0 puts the pager beneath the progress bar and empty view added in the constructor,
        // so those still draw on top of it.
        contentContainer.addView(pager, 0, new FrameLayout.LayoutParams(-1, -1));
        tabBar.setOnTabSelectedListener(new DispatchCallback(this, (byte) 24));

        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        // The visible tab requests first and the others follow. loadTabIfNeeded skips started
        // pages, so each page's first request is sent only once.
        CollectionPage currentPage = tabHolders.get(selectedIndex);
        loadTabIfNeeded(currentPage);

        for (int j = 0; j < tabHolders.size(); j++) {
            if (j != selectedIndex) loadTabIfNeeded(tabHolders.get(j));
        }

        loadMoreIfNeeded();
    }

    /**
     * Returns without a request when categoryId is zero or less, when appending with no more
     * pages, or while a load is running. A non-append call restarts at page 1.
     */
    public final void loadPage(CollectionPage page, int pageNum, boolean append) {
        int categoryId = page.categoryId;
        PullToRefreshLayout swipeRefresh = page.refreshLayout;
        RecyclerView.Adapter adp = page.adapter;
        ArrayList<Object> items = page.items;

        if (categoryId <= 0 || (append && !page.hasMore) || page.loading) return;
        page.loading = true;
        page.started = true;
        // The incremented generation travels with the handler, so the handler can tell whether
        // this response belongs to the latest load of this page.
        int myOffset = ++page.generation;
        // A pull-to-refresh on a non-empty list keeps the old items on screen until results
        // arrive, instead of clearing them and showing the spinner.
        boolean preserveList = !append && swipeRefresh.refreshing && page.hasItems();
        if (!append) {
            page.page = 1;
            page.hasMore = true;
            if (!preserveList) {
                page.statusText = "";
                items.clear();
                View loadingView = page.progressBar;
                loadingView.setVisibility(View.VISIBLE);
                ViewHelper.postWithView(loadingView, swipeRefresh);
                adp.notifyDataSetChanged();
            }
        } else {
            // The scan runs backward so that removing items does not shift indices still to be
            // checked; removeFrom ends at the smallest removed index.
            int removeFrom = -1;
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) == REMOVED_MARKER) {
                    items.remove(i);
                    removeFrom = i;
                }
            }
            if (removeFrom >= 0) adp.notifyItemRemoved(removeFrom);
            // The loading marker goes at the end of the list, and its insertion is notified at the
            // new last index.
            items.add(LOADING_MARKER);
            adp.notifyItemInserted(items.size() - 1);
        }
        FeedResultHandler listener = new FeedResultHandler(this, myOffset, page, append, pageNum, (byte) 4);
        if (appMode) {
            int collectionId = this.collectionId;
            String defaultSort = "hot";
            // An app_sort of "latest" sends sort=latest; any other value or a missing key sends
            // hot.
            String appSort = page.data.optString("app_sort", "hot");
            ApiClient client = ((ApiClient2) categoryData.client).client;
            try {
                String baseUrl = ApiClient.baseUrl;
                HttpUrl baseRequest;
                try {
                    HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                    // If baseUrl cannot be parsed, baseRequest stays null, requireNonNull throws,
                    // and the outer catch passes the message to deliverError.
                    urlBuilder.parse$okhttp(null, baseUrl);
                    baseRequest = urlBuilder.build();
                } catch (IllegalArgumentException e) {
                    baseRequest = null;
                }
                Objects.requireNonNull(baseRequest);
                HttpUrl.Builder urlBuilder = baseRequest.newBuilder();
                urlBuilder.addQueryParameter("action", "popular_applications");
                urlBuilder.addQueryParameter("sort", "latest".equals(appSort) ? "latest" : defaultSort);
                urlBuilder.addQueryParameter("page", String.valueOf(Math.max(1, pageNum)));
                // This evaluates to 20, so every application request asks for 20 items per page.
                urlBuilder.addQueryParameter("per_page", String.valueOf(Math.max(1, Math.min(50, 20))));
                urlBuilder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
                if (collectionId > 0) {
                    urlBuilder.addQueryParameter("collection_id", String.valueOf(collectionId));
                }
                Request.Builder httpBuilder = new Request.Builder();
                httpBuilder.url(urlBuilder.build());
                // The skip-active-auth header is added to application, topic ranking and category
                // requests, but not to the board request.
                httpBuilder.addHeader("X-Sailboat-Skip-Active-Auth", "1");
                Request authRequest = httpBuilder.build();
                client.requestData(client.client.newCall(authRequest), listener);
            } catch (Exception e) {
                client.deliverError(listener, "请求失败: " + e.getMessage());
            }
            return;
        }
        // The board path needs both boardId above zero and a non-null tabId; otherwise the code
        // falls through to the topic ranking request.
        int boardId = this.boardId;
        if (boardId > 0) {
            String tabId = this.tabId;
            if (tabId != null) {
                ApiClient client = ((ApiClient2) categoryData.client).client;
                try {
                    String baseUrl = ApiClient.baseUrl;
                    HttpUrl baseRequest = null;
                    try {
                        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                        urlBuilder.parse$okhttp(null, baseUrl);
                        baseRequest = urlBuilder.build();
                    } catch (IllegalArgumentException e) {
                    }
                    Objects.requireNonNull(baseRequest);
                    HttpUrl.Builder urlBuilder = baseRequest.newBuilder();
                    urlBuilder.addQueryParameter("action", "board_tab_ranking");
                    urlBuilder.addQueryParameter("board_id", String.valueOf(boardId));
                    urlBuilder.addQueryParameter("tab_id", tabId);
                    urlBuilder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
                    urlBuilder.addQueryParameter("page", String.valueOf(Math.max(1, pageNum)));
                    urlBuilder.addQueryParameter("per_page", String.valueOf(Math.max(1, 20)));
                    Request.Builder httpBuilder = new Request.Builder();
                    httpBuilder.url(urlBuilder.build());
                    Request authRequest = httpBuilder.build();
                    client.requestData(client.client.newCall(authRequest), listener);
                    return;
                } catch (Exception e) {
                    client.deliverError(listener, "请求失败: " + e.getMessage());
                    return;
                }
            }
        }
        // The earlier guard ensures this is above zero when it reaches the query.
        int rankingCat = page.categoryId;
        int digCat = digitalCategoryId;
        ApiClient client = ((ApiClient2) categoryData.client).client;
        try {
            int p = Math.max(1, pageNum);
            int ps = Math.max(1, Math.min(50, 20));
            String baseUrl = ApiClient.baseUrl;
            HttpUrl baseRequest;
            try {
                HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                urlBuilder.parse$okhttp(null, baseUrl);
                baseRequest = urlBuilder.build();
            } catch (IllegalArgumentException e) {
                baseRequest = null;
            }
            Objects.requireNonNull(baseRequest);
            HttpUrl.Builder urlBuilder = baseRequest.newBuilder();
            urlBuilder.addQueryParameter("action", "topic_ranking");
            // A negative digital category is sent as 0.
            urlBuilder.addQueryParameter("digital_category_id", String.valueOf(Math.max(0, digCat)));
            urlBuilder.addQueryParameter("ranking_category_id", String.valueOf(rankingCat));
            urlBuilder.addQueryParameter("page", String.valueOf(p));
            urlBuilder.addQueryParameter("per_page", String.valueOf(ps));
            urlBuilder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            HttpUrl httpReq = urlBuilder.build();
            Request.Builder httpBuilder = new Request.Builder();
            httpBuilder.url(httpReq);
            httpBuilder.addHeader("X-Sailboat-Skip-Active-Auth", "1");
            Request authRequest = httpBuilder.build();
            client.requestData(client.client.newCall(authRequest), listener);
        } catch (Exception e) {
            client.deliverError(listener, "请求失败: " + e.getMessage());
        }
    }

    /**
     * With no pages yet, refresh rebuilds the tab source: the fixed app tabs in app mode,
     * otherwise a categories request.
     */
    public final void refresh() {
        if (loadingCategories) return;
        CollectionPage page = getCurrentTab();
        if (page == null) {
            if (appMode) {
                loadInitial();
                return;
            }
            loadCategories();
            return;
        }
        // A page already loading only stops the pull spinner, because loadPage would ignore the
        // call anyway.
        if (page.loading) {
            page.refreshLayout.setRefreshing(false);
            return;
        }
        loadPage(page, 1, false);
    }

    /**
     * The root is made visible even when the call returns early. A later call after data is loaded
     * does nothing else.
     */
    public final void showDefaultTab(int digitalCategoryId, int topPadding) {
        rootLayout.setVisibility(View.VISIBLE);
        if (dataLoaded || destroyed) return;
        this.digitalCategoryId = Math.max(0, digitalCategoryId);
        dataLoaded = true;
        JSONObject tab = new JSONObject();
        try {
            tab.put("id", Integer.MAX_VALUE);
            tab.put("name", collectionId > 0 ? "应用集" : "热度榜");
            if (collectionId > 0) {
                tab.put("app_sort", "latest");
            }
        } catch (JSONException ignored) {
        }
        // A single tab needs no tab bar or pager; its refresh layout is added straight into the
        // content frame, beneath the overlays.
        selectedTabId = Integer.MAX_VALUE;
        tabData.add(tab);
        CollectionPage page = new CollectionPage(this, tab);
        tabHolders.add(page);
        tabBarContainer.setVisibility(View.GONE);
        int hPad = ColorUtils.dipToPx(horizontalMarginDp);
        int vPad = Math.max(0, topPadding);
        page.recyclerView.setPadding(hPad, vPad, hPad, bottomPadding);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(-1, -1);
        contentContainer.addView(page.refreshLayout, 0, cardParams);
        loadTabIfNeeded(page);
        loadMoreIfNeeded();
    }

    /**
     * Example: landscape gives (2) * 14 = 28 pooled views of type 0, and portrait gives 14; the
     * same factor sets the prefetch target.
     */
    public final void updateLayout(int bottomPadding, boolean landscape) {
        this.landscape = landscape;
        this.bottomPadding = bottomPadding;
        int maxPooled = (landscape ? 2 : 1) * 14;
        viewPool.setMaxRecycledViews(0, maxPooled);
        for (CollectionPage page : tabHolders) {
            page.snapHelper.scrollTo(bottomPadding, landscape);
        }
        loadMoreIfNeeded();
    }

    /**
     * Lookup order: the pager's current position when it is in range, then the page whose
     * categoryId equals selectedTabId, then the first page. Returns null only when there are no
     * pages.
     */
    public final CollectionPage getCurrentTab() {
        if (tabHolders.isEmpty()) {
            return null;
        }
        if (pager != null) {
            int currentItem = pager.getCurrentItem();
            if (currentItem >= 0 && currentItem < tabHolders.size()) {
                return tabHolders.get(currentItem);
            }
        }
        for (CollectionPage page : tabHolders) {
            if (page.categoryId == selectedTabId) {
                return page;
            }
        }
        return tabHolders.get(0);
    }

    // Posts the prefetch task while the shared view pool holds fewer items than the current layout needs
    public final void loadMoreIfNeeded() {
        // Scroll state 0 is the idle state, so nothing is posted while the pager or the current
        // list is moving.
        if (!loadScheduled && !destroyed && !tabHolders.isEmpty()) {
            View root = rootLayout;
            if (root.isAttachedToWindow() && root.isShown()
                    && viewPool.getRecycledViewCount(0) < (landscape ? 2 : 1) * 14) {
                if (pager == null || pager.getScrollState() == 0) {
                    CollectionPage page = getCurrentTab();
                    if (page != null && page.recyclerView.getScrollState() == 0) {
                        loadScheduled = true;
                        root.postOnAnimation(loadMoreTask);
                    }
                }
            }
        }
    }

    /**
     * Marks the view destroyed, which stops loadPage through loadTabIfNeeded, loadCategories and
     * loadMoreIfNeeded. It also advances requestSeq and every page generation, so pending
     * responses carry outdated values.
     */
    public final void destroy() {
        destroyed = true;
        rootLayout.removeCallbacks(loadMoreTask);
        loadScheduled = false;
        requestSeq++;
        if (pager != null && categoryHolder != null) {
            pager.unregisterOnPageChangeCallback(categoryHolder);
        }
        // Adapters are detached and scroll listeners cleared before the lists are emptied and the
        // shared pool is cleared.
        for (CollectionPage holder : tabHolders) {
            RecyclerView recyclerView = holder.recyclerView;
            holder.generation++;
            holder.snapHelper.release();
            recyclerView.clearOnScrollListeners();
            recyclerView.setAdapter(null);
            holder.items.clear();
        }
        viewPool.clear();
        tabHolders.clear();
        tabData.clear();
    }

    /**
     * On first call it either creates the two fixed application tabs or requests categories; later
     * calls load the current tab if it has not started.
     */
    public final void loadInitial() {
        rootLayout.setVisibility(View.VISIBLE);
        // The field is read once into this local, so the inner check repeats the same value.
        boolean dataLoaded = this.dataLoaded;
        if (!dataLoaded) {
            if (appMode) {
                if (!dataLoaded && !destroyed) {
                    this.dataLoaded = true;
                    JSONObject hotTab = new JSONObject();
                    JSONObject latestTab = new JSONObject();
                    try {
                        hotTab.put("id", Integer.MAX_VALUE).put("name", "热度榜").put("app_sort", "hot");
                        latestTab.put("id", 2147483646).put("name", "最新上传").put("app_sort", "latest");
                    } catch (JSONException ignored) {
                    }
                    tabData.add(hotTab);
                    tabData.add(latestTab);
                    Integer lastTab = (Integer) WuiPageState.rememberState(context, "discover.applications.selection", new ListHeaderSupplier(this, (byte) 1));
                    // Only a remembered 2147483646 selects the "latest" tab; null or any other
                    // value selects the hot tab.
                    selectedTabId = (lastTab != null && lastTab.intValue() == 2147483646) ? 2147483646 : Integer.MAX_VALUE;
                    buildTabs();
                }
                return;
            }
            loadCategories();
            return;
        }
        CollectionPage page = getCurrentTab();
        if (page != null) loadTabIfNeeded(page);
        loadMoreIfNeeded();
    }

    /**
     * dataLoaded is set before the response arrives, so a later loadInitial call will not issue
     * the request again.
     */
    public final void loadCategories() {
        if (loadingCategories || destroyed) return;
        loadingCategories = true;
        dataLoaded = true;
        // The sequence number is taken before the request, so it matches the latest loadCategories
        // call until another call or destroy advances it.
        int mySeq = ++requestSeq;
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ResultHandler listener = new ResultHandler(this, mySeq, (byte) 11);
        ApiClient client = ((ApiClient2) categoryData.client).client;
        try {
            String baseUrl = ApiClient.baseUrl;
            HttpUrl baseRequest = null;
            try {
                HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                urlBuilder.parse$okhttp(null, baseUrl);
                baseRequest = urlBuilder.build();
            } catch (IllegalArgumentException e) {
            }
            Objects.requireNonNull(baseRequest);
            HttpUrl.Builder urlBuilder = baseRequest.newBuilder();
            urlBuilder.addQueryParameter("action", "topic_ranking_categories");
            urlBuilder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            HttpUrl httpReq = urlBuilder.build();
            Request.Builder httpBuilder = new Request.Builder();
            httpBuilder.url(httpReq);
            httpBuilder.addHeader("X-Sailboat-Skip-Active-Auth", "1");
            Request authRequest = httpBuilder.build();
            client.requestData(client.client.newCall(authRequest), listener);
        } catch (Exception e) {
            client.deliverError(listener, "请求失败: " + e.getMessage());
        }
    }

    /**
     * Starts page 1 only for a page that has never started and is not loading, and only while the
     * view is not destroyed.
     */
    public final void loadTabIfNeeded(CollectionPage page) {
        if (page != null && !page.started && !page.loading && !destroyed) {
            loadPage(page, 1, false);
        }
    }
}
