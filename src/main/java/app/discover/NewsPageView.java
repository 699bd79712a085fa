/*
 * Builds a news feed screen: a pull-to-refresh RecyclerView whose ConcatAdapter puts orderHolder's
 * rows before the post list, plus a centred progress bar used for the first load. On construction
 * it restores remembered state (items, raw JSON, request counter, paging and cache flags, scroll
 * position) when there is any. loadNews is the single entry for both refresh and load-more. It
 * uses loading and canLoadMore to refuse overlapping or useless requests and numbers each accepted
 * request through requestSeq before handing a callback to the data source.
 */
package app.discover;

import app.adapter.DataCallback;
import app.adapter.ScrollLoadListener;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.appversions.DispatchCallback;
import app.auth.HomeTabCallback;
import app.community.feed.DisplayStyle;
import app.community.feed.PostListAdapter;
import app.community.feed.TopicTags;
import app.community.feed.ViewConfig;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui2.DeviceSizeUtil;
import app.ui2.ViewHelper;
import app.upload.ForumClient;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talverex.sailboat.Activity.galaxy;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public final class NewsPageView {

    public final galaxy activity;
    public final ForumClient dataSource;
    public final HomeTabCallback listener;
    public final int themeColor;
    public final int iconColor;
    public final int overlayColor;
    public final LinearLayout rootBox;
    public final PullToRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final PostListAdapter newsAdapter;
    public final ShortcutOrderRefHolder orderHolder;
    public final ProgressBar progressBar;

    public final ArrayList newsItems = new ArrayList();
    public final ArrayList adItems = new ArrayList();
    public JSONArray newsJson = new JSONArray();
    /**
     * Restored from the saved state's nextSeq; not otherwise changed here.
     */
    public int requestCount;
    /**
     * Incremented once for each request that loadNews accepts; the new value goes to that
     * request's callback.
     */
    public int requestSeq;
    /**
     * When false, load-more calls are refused, but a refresh (isLoadMore false) still goes
     * through.
     */
    public boolean canLoadMore = true;
    public boolean loading;
    public boolean refreshing;
    public boolean reachedEnd;
    /**
     * On restore, decides whether the list is shown at once or stays invisible.
     */
    public boolean hasCache;

    public NewsPageView(galaxy host, ForumClient client, int width,
                 int height, boolean isDark, int bottomMargin, galaxy parent,
                 HomeTabCallback listener) {
        this.activity = host;
        this.dataSource = client;
        this.listener = listener;
        this.themeColor = width;
        this.iconColor = height;
        // 60% white on dark theme, 60% black on light theme
        this.overlayColor = isDark ? -1711276033 : -1728053248;

        int hPad = DeviceSizeUtil.getScaledSizeDp(host);

        rootBox = new LinearLayout(host);
        rootBox.setOrientation(LinearLayout.VERTICAL);
        rootBox.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        refreshLayout = new PullToRefreshLayout(host, 0);
        LinearLayout.LayoutParams refreshParams = new LinearLayout.LayoutParams(-1, 0, 1f);
        refreshParams.setMargins(hPad, ColorUtils.dipToPx(5), hPad, 0);
        rootBox.addView(refreshLayout, refreshParams);
        refreshLayout.setMaxOverscrollDistanceDp(160f);
        refreshLayout.setRefreshIndicatorVisible(true);
        refreshLayout.setShowIndicatorForProgrammaticRefresh(false);
        refreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
        refreshLayout.setIndicatorColors(AccentColors.getAccentColor(), width);
        refreshLayout.setOnRefreshListener(new DispatchCallback(this, (byte) 20));

        recyclerView = refreshLayout.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Without an item animator, row changes and data-set changes swap rows instantly.
        recyclerView.setItemAnimator(null);
        recyclerView.setClipToPadding(false);
        // With clipToPadding off, rows scroll through the bottom padding, but the last row can
        // still be scrolled clear of it.
        recyclerView.setPadding(0, 0, 0, bottomMargin);
        recyclerView.addOnScrollListener(new ScrollLoadListener(this, (byte) 23));

        ViewConfig requestParams = new ViewConfig();
        requestParams.height = height;
        requestParams.width = width;
        requestParams.color = TopicTags.selectColorStyle(isDark);
        requestParams.secondaryColor = TopicTags.selectTextColor(isDark);
        requestParams.clickable = isDark;
        requestParams.placeholder = "https://media.example/";

        HashMap topicMap = new HashMap();
        DisplayStyle configParams = new DisplayStyle();
        configParams.setLayout(20, 0, 12);
        configParams.italic = true;
        configParams.bold = true;
        configParams.emptyText = "暂无快讯";
        configParams.maxLength = 200;

        newsAdapter = new PostListAdapter(host, newsItems, requestParams, parent,
                topicMap, adItems, configParams);
        newsAdapter.headerListener = new HomeTabCallback(host, (byte) 8);
        orderHolder = new ShortcutOrderRefHolder(this, (byte) 0);
        // orderHolder comes first, so any empty-state rows sit above the news items.
        recyclerView.setAdapter(new ConcatAdapter(ConcatAdapter.Config.DEFAULT, new RecyclerView.Adapter[]{
                orderHolder,
                newsAdapter
        }));
        // INVISIBLE rather than GONE keeps the list laid out while the progress bar or restored
        // data decides when it appears.
        recyclerView.setVisibility(View.INVISIBLE);

        progressBar = ViewHelper.createProgressBar(host);
        progressBar.setVisibility(View.GONE);
        CoordinatorLayout.LayoutParams progressParams = new CoordinatorLayout.LayoutParams(ColorUtils.dipToPx(38),
                ColorUtils.dipToPx(38));
        // 17 is Gravity.CENTER, centring the spinner in the overlay.
        progressParams.gravity = 17;
        progressBar.setLayoutParams(progressParams);
        refreshLayout.overlayContainer.addView(progressBar);

        NewsState state = (NewsState) WuiPageState.rememberState(host, "galaxy.news",
                new PageDataSupplier(this, (byte) 3));
        // With nothing remembered, the page stays empty and invisible until the first loadNews.
        if (state == null) return;

        newsItems.addAll(state.items);
        // A null saved JSON falls back to an empty array, so newsJson is never null.
        newsJson = state.newsJson != null ? state.newsJson : new JSONArray();
        requestCount = state.nextSeq;
        hasCache = state.hasCache;
        canLoadMore = state.hasMore;

        // Only refreshes orderHolder's first row when it has one; notifying position 0 on an empty
        // adapter would be out of range.
        if (orderHolder.getItemCount() > 0) {
            orderHolder.notifyItemChanged(0);
        }
        newsAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        // The list becomes visible only if the saved state says cached data exists; the restored
        // scroll position is applied afterwards.
        recyclerView.setVisibility(hasCache ? View.VISIBLE : View.INVISIBLE);
        WuiPageState.restoreRecyclerState(recyclerView, state.extras);
    }

    public final void loadNews(int page, boolean isLoadMore) {
        // Refused calls still stop the refresh spinner, so a pull gesture does not hang.
        if (loading || (isLoadMore && !canLoadMore)) {
            refreshLayout.setRefreshing(false);
            return;
        }

        loading = true;
        requestSeq++;
        int seq = requestSeq;

        // Only a first load into an empty list swaps the list for the progress bar; a refresh over
        // existing items keeps them on screen.
        if (!isLoadMore && newsItems.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            ViewHelper.postWithView(progressBar, refreshLayout);
        }

        // The callback carries seq, page and the load-more flag. For example, a second accepted
        // call sends seq 2.
        DataCallback responseCallback = new DataCallback(this, seq, page, isLoadMore, (byte) 4);
        dataSource.fetchNewsFeed(page, responseCallback);
    }
}
