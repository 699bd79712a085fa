/*
 * Builds and renders the list page for one discover category. For board ids -5, -4, -2 and -3 the
 * constructor wraps a view already owned by DiscoverTabs. Otherwise it creates a pull-to-refresh
 * RecyclerView on a shared view pool, an empty-text view and a centred progress bar; board -1 also
 * gets a banner loader and shortcut bar. Saved CategoryState is copied back into the page fields.
 * rows holds ApiResponse entries whose code picks the row type, refilled by rebuildRows and read
 * by the adapter.
 */
package app.discover;

import app.adapter.MultiTypeAdapter;
import app.adapter.ScrollLoadListener;

import app.base.BaseActivity;

import app.galaxy.ui.BannerPager;
import app.galaxy.ui.BoardItem;
import app.galaxy.ui.ShortcutBar;

import app.insets.DispatchTask;

import androidx.recyclerview.widget.RecyclerView;

import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;

import app.theme.AccentColors;
import app.theme.ColorUtils;

import app.ui2.StaggeredSpanUtil;
import app.ui2.ViewHelper;

import app.ui3.ListFormatter;
import app.ui3.OrientationUtils;

import app.upload.TaggedDispatcher;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发现页中单个分类（一个 BoardItem 一份）的列表页。
 *
 * <p>rebuildRows() 是渲染入口：把状态（categories / topics / Footer 标志）拼成
 * 一组行数据交给 adapter 渲染。
 */
public final class TopicFeedPage {
  public final BoardItem category;
  public final DiscoverTabs config;

  public final FrameLayout rootLayout;
  public final PullToRefreshLayout refreshLayout;
  public final BannerPager loader;
  public final MultiTypeAdapter adapter;
  /**
   * Each entry is an ApiResponse whose code is the row type; the list is rebuilt from scratch on
   * every rebuildRows.
   */
  public final ArrayList rows = new ArrayList();
  public final TextView emptyView;
  public final ProgressBar progressBar;
  public final ArrayList topics = new ArrayList();
  public final ArrayList hiddenIds = new ArrayList();
  public ShortcutBar filterPanel;
  public ArrayList tags = new ArrayList();
  public String loadingText = "话题加载中…";
  public final ArrayList categories = new ArrayList();
  public final ArrayList fixedItems = new ArrayList();
  public boolean autoRefresh = true;
  public String emptyText = "";
  public boolean showFooter;
  public boolean showTips;
  /**
   * Paging starts at 1.
   */
  public int page = 1;
  public String sortOrder = "latest";
  public String defaultSortOrder = "latest";
  public boolean showEmptyHint;
  public boolean showPinned;
  public boolean reachedEnd;
  /**
   * Row to scroll to after a rebuild in search mode; -1 means none.
   */
  public int pendingScrollIndex = -1;
  public int scrollOffset;
  public String keyword = "";
  public boolean searchMode;
  public final boolean isWallpaper;
  public int topicCount;
  public boolean hasBanner;
  public final long uniqueId;
  public boolean sortNewest;
  public boolean loadingMore;
  // Search mode keeps a copy of the list state it replaced, restored when a search load fails.
  public final ArrayList postSearchItems = new ArrayList();
  public boolean sortDesc;
  public boolean postSortDesc;
  public boolean postKeywordSaved;
  public String postKeyword = "";
  public int threadListStart = -1;
  public int postSearchTop;

  public TopicFeedPage(DiscoverTabs config, BoardItem category) {
    BaseActivity activity = config.context;
    this.config = config;
    // Takes config.nextPageId and then increments it, so pages built from one DiscoverTabs get
    // distinct ids.
    this.uniqueId = config.nextPageId++;
    adapter = new MultiTypeAdapter(config, this, (byte) 11);
    this.category = category;
    "手机".equals(category.boardName.trim());
    // True only for a pinned board whose trimmed name is "壁纸".
    isWallpaper = category.pinned && "壁纸".equals(category.boardName.trim());
    int boardId = category.boardId;
    DigitalLibraryView darkspotSubPage = config.tagsFeed;
    RankingPageView hotSubPage = config.latestFeed;
    DiscoverHomeView settingsSubPage = config.recommendSection;
    RankingPageView topicSubPage = config.topFeed;
    // Each special id reuses the DiscoverTabs view when it exists; if it is null, construction
    // falls through to the normal list page. These pages keep refreshLayout, emptyView and
    // progressBar null, so rebuildRows and applyItemDecoration apply only to list pages.
    if (boardId == -5 && topicSubPage != null) {
      loader = null;
      rootLayout = new FrameLayout(activity);
      rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      refreshLayout = null;
      emptyView = null;
      progressBar = null;
      View topicView = topicSubPage.rootLayout;
      // A View can have only one parent, so the shared view is detached from any earlier page
      // before addView, which would otherwise throw.
      if (topicView.getParent() instanceof ViewGroup)
        ((ViewGroup) topicView.getParent()).removeView(topicView);
      rootLayout.addView(topicView, new FrameLayout.LayoutParams(-1, -1));
      return;
    }
    if (boardId == -4 && settingsSubPage != null) {
      loader = null;
      rootLayout = new FrameLayout(activity);
      rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      refreshLayout = null;
      emptyView = null;
      progressBar = null;
      View settingsView = settingsSubPage.container;
      if (settingsView.getParent() instanceof ViewGroup)
        ((ViewGroup) settingsView.getParent()).removeView(settingsView);
      rootLayout.addView(settingsView, new FrameLayout.LayoutParams(-1, -1));
      return;
    }
    if (boardId == -2 && hotSubPage != null) {
      loader = null;
      rootLayout = new FrameLayout(activity);
      rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      refreshLayout = null;
      emptyView = null;
      progressBar = null;
      View hotView = hotSubPage.rootLayout;
      if (hotView.getParent() instanceof ViewGroup)
        ((ViewGroup) hotView.getParent()).removeView(hotView);
      rootLayout.addView(hotView, new FrameLayout.LayoutParams(-1, -1));
      return;
    }
    if (boardId == -3 && darkspotSubPage != null) {
      loader = null;
      rootLayout = new FrameLayout(activity);
      rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      refreshLayout = null;
      emptyView = null;
      progressBar = null;
      View darkspotView = darkspotSubPage.root;
      if (darkspotView.getParent() instanceof ViewGroup)
        ((ViewGroup) darkspotView.getParent()).removeView(darkspotView);
      rootLayout.addView(darkspotView, new FrameLayout.LayoutParams(-1, -1));
      return;
    }
    // Only board -1 gets a banner loader, and a non-null loader switches rebuildRows to its banner
    // branch.
    if (boardId == -1) {
      filterPanel = new ShortcutBar(activity, config.themeColor, config.themeProvider);
      loader = new BannerPager(activity, config.apiClient, new BannerFeedListener(this, (byte) 15), true);
    } else {
      loader = null;
    }
    rootLayout = new FrameLayout(activity);
    rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    refreshLayout = new PullToRefreshLayout(activity);
    refreshLayout.setMaxOverscrollDistanceDp(140.0f);
    refreshLayout.setRefreshIndicatorVisible(true);
    refreshLayout.setShowIndicatorForProgrammaticRefresh(true);
    refreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
    refreshLayout.setIndicatorColors(AccentColors.getAccentColor(), config.boardId);
    refreshLayout.setOnRefreshListener(new DispatchTask(this, config, (byte) 8));
    RecyclerView rv = refreshLayout.getRecyclerView();
    rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
    // Rows are fully rebound through notifyDataSetChanged, and the item animator is removed so
    // those rebuilds do not animate.
    rv.setHasFixedSize(true);
    rv.setItemAnimator(null);
    rv.setItemViewCacheSize(2);
    // configureRefresh must run before refreshConfig is read, because that pool, taken from
    // config, is shared by every page through setRecycledViewPool.
    config.configureRefresh();
    rv.setRecycledViewPool(config.refreshConfig);
    rv.setClipToPadding(false);
    // Bottom padding of config.tabMode pixels keeps the last row above it; with clipToPadding off,
    // rows still draw into the padding while scrolling.
    rv.setPadding(0, 0, 0, config.tabMode);
    rv.setAdapter(adapter);
    applyItemDecoration();
    rv.addOnScrollListener(new ScrollLoadListener(this, (byte) 25));
    rootLayout.addView(refreshLayout, new FrameLayout.LayoutParams(-1, -1));
    // Visibility 8 is GONE and gravity 17 centres the view; rebuildRows decides when these views
    // show.
    emptyView = ViewHelper.createTextView(activity, config.overlayColor, 0);
    emptyView.setVisibility(8);
    FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(-2, -2);
    emptyParams.gravity = 17;
    rootLayout.addView(emptyView, emptyParams);
    progressBar = ViewHelper.createProgressBar(activity);
    progressBar.setVisibility(8);
    rootLayout.addView(progressBar, new FrameLayout.LayoutParams(ColorUtils.dipToPx(36), ColorUtils.dipToPx(36), 17));
    // 按分类 key 恢复保存过的页面状态
    CategoryState restoredState = (CategoryState) WuiPageState.rememberState(activity,
        "discover.category.".concat(category.boardKey), new PageDataSupplier(this, (byte) 7));
    // Null means nothing was saved. Otherwise each list is cleared before copying, so restored
    // entries replace current ones rather than adding to them. rebuildRows then renders at once.
    if (restoredState != null) {
      topics.clear();
      topics.addAll(restoredState.featured);
      hiddenIds.clear();
      hiddenIds.addAll(restoredState.hiddenIds);
      tags.clear();
      tags.addAll(restoredState.tags);
      categories.clear();
      categories.addAll(restoredState.categories);
      loadingText = restoredState.loadingText;
      emptyText = restoredState.emptyText;
      sortOrder = restoredState.sortOrder;
      page = restoredState.page;
      autoRefresh = restoredState.refreshable;
      showEmptyHint = restoredState.showEmptyHint;
      showPinned = restoredState.showPinned;
      reachedEnd = restoredState.finished;
      WuiPageState.restoreRecyclerState(rv, restoredState.extras);
      rebuildRows();
    }
  }

  /**
   * Scans from the end, so the last row with that code wins; returns -1 when none match.
   */
  public final int findRowIndex(int type) {
    for (int i = rows.size() - 1; i >= 0; i--) {
      if (((ApiResponse) rows.get(i)).code == type)
        return i;
    }
    return -1;
  }

  /**
   * Wallpaper pages get a span count of 4 on tablets and 2 otherwise; other pages get
   * ListFormatter decoration. Reads refreshLayout, so it is valid only on list pages.
   */
  public final void applyItemDecoration() {
    RecyclerView rv = refreshLayout.getRecyclerView();
    if (isWallpaper)
      StaggeredSpanUtil.setSpanCount(rv,
          OrientationUtils.isTablet(config.context) ? 4 : 2, config.tabMode);
    else
      ListFormatter.applyDecoration(rv, config.isDarkMode, config.tabMode);
  }

  public final void rebuildRows() {
    rows.clear();
    RecyclerView.Adapter adp = adapter;
    FrameLayout root = rootLayout;
    View progress = progressBar;
    TextView empty = emptyView;
    // Banner page (board -1): at most one code-9 header row, added when banner or shortcut items
    // exist; no category or topic rows follow.
    if (loader != null) {
      ArrayList bannerEntries = loader.items;
      boolean bannerEmpty = bannerEntries.isEmpty();
      ShortcutBar panel = filterPanel;
      boolean filterEmpty = panel == null || panel.shownItems.isEmpty();
      if (!bannerEmpty || !filterEmpty)
        rows.add(new ApiResponse(9, null, "", 0, ""));
      // The overlay needs loading finished and both sources empty, and the spinner shows until
      // reachedEnd. E.g. reachedEnd false gives the spinner only; reachedEnd true with no items
      // gives "暂无内容" only.
      boolean showEmptyOverlay = reachedEnd && bannerEmpty && filterEmpty;
      empty.setText("暂无内容");
      empty.setVisibility(showEmptyOverlay ? 0 : 8);
      if (showEmptyOverlay)
        ViewHelper.postWithView(empty, root);
      progress.setVisibility(!reachedEnd ? 0 : 8);
      if (!reachedEnd)
        ViewHelper.postWithView(progress, root);
      adp.notifyDataSetChanged();
      return;
    }
    // Row order is wallpaper header (12), categories (4), one code-5 row, topics (6), then search
    // (10), footer (8) or empty (7) rows. E.g. a wallpaper page with one valid category, two
    // topics and showFooter set gives codes 12, 4, 5, 6, 6, 8.
    if (isWallpaper)
      rows.add(new ApiResponse(12, null, "", 0, ""));
    int catSize = categories.size();
    for (int i = 0; i < catSize; i++) {
      JSONObject cat = (JSONObject) categories.get(i);
      int catId = cat.optInt("id", 0);
      String catName = cat.optString("name", "").trim();
      JSONArray catTopics = cat.optJSONArray("top_topics");
      // Categories without a positive id, a non-blank name or any top_topics are skipped.
      if (catId > 0 && !TextUtils.isEmpty(catName) && catTopics != null && catTopics.length() != 0)
        rows.add(new ApiResponse(4, cat, catName, catId, catName));
    }
    rows.add(new ApiResponse(5, null, "", 0, ""));
    int topicSize = topics.size();
    for (int i = 0; i < topicSize; i++) {
      JSONObject topic = (JSONObject) topics.get(i);
      rows.add(new ApiResponse(6, topic, "", 0, ""));
    }
    if (searchMode && hasBanner)
      rows.add(new ApiResponse(10, null, "", 0, ""));
    if (showFooter && !topics.isEmpty() && !searchMode)
      rows.add(new ApiResponse(8, null, "", 0, ""));
    // The default text is written into emptyText itself, so it stays set after topics arrive.
    if (showEmptyHint && topics.isEmpty() && TextUtils.isEmpty(emptyText))
      emptyText = "该分类下暂无帖子";
    if (topics.isEmpty() && !TextUtils.isEmpty(emptyText))
      rows.add(new ApiResponse(7, null, emptyText, 0, ""));
    empty.setVisibility(8);
    // Progress shows when a footer is wanted but no topics are loaded yet, outside search mode.
    boolean showLoading = showFooter && topics.isEmpty() && !searchMode;
    progress.setVisibility(showLoading ? 0 : 8);
    if (showLoading)
      ViewHelper.postWithView(progress, root);
    adp.notifyDataSetChanged();
    // Scrolling runs after notifyDataSetChanged so it targets the new rows, and the index is
    // clamped to the last row; e.g. pendingScrollIndex 30 with 12 rows scrolls to 11.
    if (searchMode && pendingScrollIndex != -1) {
      RecyclerView.LayoutManager rvLayout = refreshLayout.getRecyclerView().getLayoutManager();
      if (rvLayout != null && !rows.isEmpty())
        StaggeredSpanUtil.scrollToPositionWithOffset(rvLayout,
            Math.min(pendingScrollIndex, rows.size() - 1), scrollOffset);
    }
  }
}
