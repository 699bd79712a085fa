/*
 * Builds and runs a tabbed discover screen. A header holds a scrolling tab strip and a "more"
 * button, above a ViewPager2 of per-category TopicFeedPage objects, with an empty-text label and a
 * progress bar layered over the whole view. The constructor restores the saved tab order, the
 * hidden tab names and a remembered catalog. refreshTabs sorts and filters catalogItems into
 * tabPages and brings the strip and pager in line with them. loadTab sends a page either to a
 * built-in section view (negative board ids) or to network requests, through loadPosts for post
 * lists. Requests carry counters (requestId, page.topicCount), and destroy increments them as it
 * tears down the section views, pages and players.
 */
package app.discover;

import okhttp3.Request;
import okhttp3.HttpUrl;
import app.auth.GalaxyListener;
import app.base.BaseActivity;
import app.callback2.ElasticScrollView;
import app.callback2.TabRefreshRunnable;
import app.callback2.TabStripView;
import app.community.feed.TopicActionListener;
import app.community.feed.TopicTags;
import app.community.feed.ViewConfig;
import app.galaxy.ui.BannerPager;
import app.galaxy.ui.BoardDiffCallback;
import app.galaxy.ui.BoardItem;
import app.galaxy.ui.EditableCardPanel;
import app.galaxy.ui.ListEntry;
import app.galaxy.ui.ShortcutBar;
import app.galaxy.ui.TabEntry;
import app.galaxy.ui.UserListCallback;
import app.layout.LayoutRunner;
import containers.ContainerAdapter;
import app.listeners.DispatchRunnable;
import app.live.player.VideoPlayerView;
import Logs.Logger2;
import app.login.ResultHandler;
import app.order.PagerUtils;
import app.profile.PageChangeDispatcher;
import qrcode.ClickDispatcher;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager2.widget.ViewPager2;
import app.theme.ColorUtils;
import app.ui2.DeviceSizeUtil;
import app.ui2.StaggeredSpanUtil;
import app.ui2.ViewHelper;
import app.ui3.TabListUtils;
import app.ui3.TextSizeUtils;
import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.widget.picker.ActionRunnable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.R;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public final class DiscoverTabs {
    /**
     * Set only when the constructor receives a BoardItem; in that mode it is the single page shown
     * and the one loadTabs loads.
     */
    public final TopicFeedPage initialPage;
    public final BaseActivity context;
    public final ForumClient apiClient;
    public final int boardId;
    public final int themeColor;
    public final boolean isLightBackground;
    public final FrameLayout rootView;
    public final ElasticScrollView tabScroller;
    public final ImageView moreButton;
    public final FrameLayout contentContainer;
    public final TextView emptyText;
    public final ProgressBar loadingBar;
    public final UserListCallback themeProvider;
    public final int horizontalPadding;
    /**
     * Tab labels in their saved order, parsed from the "order_by_name" JSON array;
     * TabListUtils.sortTabs uses it to order catalogItems.
     */
    public final ArrayList orderedNames = new ArrayList();
    /**
     * Labels the user has hidden, restored from the "hidden_by_name" string set; refreshTabs and
     * getTabItems consult it, but the default tab is never filtered out.
     */
    public final HashSet hiddenNames = new HashSet();
    /**
     * The full tab catalog, before ordering and hiding, as restored from the remembered
     * CategoryDraft.
     */
    public final ArrayList catalogItems = new ArrayList();
    /**
     * Visible pages in pager order; index i here is pager position i and tab-strip index i.
     */
    public final ArrayList tabPages = new ArrayList();
    public long nextPageId;
    /**
     * Every page ever created, keyed by boardKey, so refreshTabs can reuse a page when a tab
     * reappears; updateSelectionState, applyMode and destroy walk this map rather than tabPages.
     */
    public final HashMap tabPageMap = new HashMap();
    public final RankingPageView latestFeed;
    public final RankingPageView topFeed;
    public final DiscoverHomeView recommendSection;
    public final DigitalLibraryView tagsFeed;
    public final TopicActionListener categoryListener;
    public final int overlayColor;
    public final SharedPreferences prefs;
    public final ViewConfig feedConfig = new ViewConfig();
    /**
     * Video player views released and cleared in destroy.
     */
    public final ArrayList pendingRequests = new ArrayList();
    /**
     * Seeded from the remembered "discover.expanded" map in the constructor.
     */
    public final HashMap expandedState = new HashMap();
    public EditableCardPanel loadTask;
    public ViewPager2 contentPager;
    public final ActionCallback pageListener;
    /**
     * Incremented for each tab-catalog request in loadTabs and once more in destroy; the value is
     * handed to that request's ResultHandler.
     */
    public int requestId;
    public int tabMode;
    public long lastRefreshTime;
    public boolean isDestroyed;
    /**
     * Recycled view pool whose per-type limits are set by configureRefresh.
     */
    public RecyclerView.RecycledViewPool refreshConfig = new RecyclerView.RecycledViewPool();
    /**
     * Set when loadTabs starts the catalog request; while true, loadTabs starts no second request.
     */
    public boolean isLoading;
    public boolean userScrolled;
    public TabStripView tabStrip;
    /**
     * When true, the next refreshTabs unhides and then selects the first tab whose board id is -1.
     */
    public boolean selectPending;
    public ContainerAdapter tabAdapter;
    public boolean isDarkMode;
    /**
     * True once a remembered catalog was restored; loadTabs then only refreshes autoplay instead
     * of fetching tabs.
     */
    public boolean hasCatalog;
    public boolean tabsReady;
    /**
     * boardKey of the selected tab; empty until the constructor or refreshTabs assigns one.
     */
    public String selectedTabId = "";
    /**
     * A boardKey that refreshTabs falls back to when the previously selected key is no longer
     * among the visible tabs.
     */
    public String defaultSort = "";

    /**
     * Restores persisted tab state, builds the header, pager container and overlays, and builds
     * the section views unless a fixed board is given. If a remembered catalog is enabled and no
     * fixed board is set, it builds the tabs at once and may start loading the selected page.
     */
    public DiscoverTabs(BaseActivity activity, ForumClient apiClient, int i, int i2, int i3, ActionCallback pageListener,
                        TopicActionListener categoryListener, GalaxyListener callback, BoardItem boardItem) {
        context = activity;
        this.apiClient = apiClient;
        boardId = i;
        themeColor = i2;
        int red = Color.red(i2);
        int green = Color.green(i2);
        // Light theme colour when the channel sum exceeds half of the maximum
        isLightBackground = (red + green) + Color.blue(i2) > 384;
        // Example: red 200, green 150, blue 50 sums to 400, which is above 384, so the
        // light-background overlay colour is chosen.
        overlayColor = isLightBackground ? -1493172225 : -1895825408;
        prefs = activity.getSharedPreferences("galaxy_discover_tabs", Context.MODE_PRIVATE);
        // If the stored value is not valid JSON or holds the wrong type, clear drops any partly
        // added names and the saved order is ignored.
        try { orderedNames.addAll(TabListUtils.toStringList(new JSONArray(prefs.getString("order_by_name", "[]")))); } catch (JSONException | ClassCastException clearErr) { orderedNames.clear(); }
        // getStringSet throws ClassCastException when the key was stored as another type; the
        // hidden set then stays empty.
        try { Set<String> stored = prefs.getStringSet("hidden_by_name", null); if (stored != null) hiddenNames.addAll(stored); } catch (ClassCastException listErr) { hiddenNames.clear(); }
        tabMode = i3;
        // Passed to the pager's ContainerAdapter in refreshTabs.
        horizontalPadding = DeviceSizeUtil.getDeviceSizeScale(activity);
        this.pageListener = pageListener;
        this.categoryListener = categoryListener;
        themeProvider = callback;
        // The section views get the same board id, theme colour and mode as the screen; the two
        // RankingPageViews differ only in their second-to-last flag.
        recommendSection = boardItem != null ? null : new DiscoverHomeView(activity, apiClient, i, i2, overlayColor, i3, pageListener);
        latestFeed = boardItem != null ? null : new RankingPageView(activity, apiClient, i, i2, isLightBackground, i3, new ForwardingListener(pageListener, (byte) 0), false, false, 0);
        topFeed = boardItem != null ? null : new RankingPageView(activity, apiClient, i, i2, isLightBackground, i3, new ForwardingListener(pageListener, (byte) 0), false, true, 0);
        tagsFeed = boardItem != null ? null : new DigitalLibraryView(activity, apiClient, i, i2, isLightBackground, i3, new ForwardingListener(pageListener, (byte) 1), false);
        feedConfig.height = i2;
        feedConfig.width = i;
        feedConfig.color = TopicTags.selectColorStyle(isLightBackground);
        feedConfig.secondaryColor = TopicTags.selectTextColor(isLightBackground);
        feedConfig.accentColor = TopicTags.COLOR_PINK;
        feedConfig.loading = true;
        feedConfig.clickable = isLightBackground;
        feedConfig.placeholder = "https://media.example/";
        // rootView stays GONE until loadTabs makes it visible, and updateSelectionState reads this
        // visibility to decide autoplay.
        rootView = new FrameLayout(activity);
        rootView.setVisibility(View.GONE);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(content, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams headerLp = new LinearLayout.LayoutParams(-1, TextSizeUtils.calculateMinHeight(activity, 34));
        headerLp.setMargins(DeviceSizeUtil.getScaledSizeDp(activity), 0, ColorUtils.dipToPx(18), 0);
        content.addView(header, headerLp);
        tabScroller = new ElasticScrollView(activity);
        tabScroller.setMaxOverscrollDistanceDp(60f);
        tabScroller.setHorizontalScrollBarEnabled(false);
        tabScroller.setHorizontalFadingEdgeEnabled(true);
        tabScroller.setFadingEdgeLength(ColorUtils.dipToPx(24));
        tabScroller.setFillViewport(true);
        tabScroller.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Unclipped children and padding let the tab strip draw past the scroller's edges while it
        // is stretched by the elastic overscroll.
        tabScroller.setClipChildren(false);
        tabScroller.setClipToPadding(false);
        header.addView(tabScroller, new LinearLayout.LayoutParams(0, -1, 1f));
        moreButton = new ImageView(activity);
        moreButton.setImageResource(R.drawable.ic_galaxy_tab_more);
        moreButton.setColorFilter(i2);
        moreButton.setScaleType(ImageView.ScaleType.CENTER);
        moreButton.setPadding(ColorUtils.dipToPx(4), ColorUtils.dipToPx(3), ColorUtils.dipToPx(4), ColorUtils.dipToPx(3));
        moreButton.setClickable(true);
        moreButton.setFocusable(true);
        moreButton.setContentDescription("\u8c03\u6574\u53d1\u73b0\u5206\u7c7b");
        // INVISIBLE, not GONE, so the header keeps its width before a catalog exists; it becomes
        // visible once tabs are built.
        moreButton.setVisibility(View.INVISIBLE);
        moreButton.setOnClickListener(new ClickDispatcher(this, (byte) 21));
        header.addView(moreButton, new LinearLayout.LayoutParams(ColorUtils.dipToPx(34), -1));
        contentContainer = new FrameLayout(activity);
        // Zero height with weight 1 makes the pager area take all height below the header.
        content.addView(contentContainer, new LinearLayout.LayoutParams(-1, 0, 1f));
        // The empty label and progress bar are added to rootView itself, not to the content
        // column, so they centre over the whole screen.
        emptyText = ViewHelper.createTextView(activity, overlayColor, Typeface.NORMAL);
        emptyText.setVisibility(View.GONE);
        FrameLayout.LayoutParams emptyLp = new FrameLayout.LayoutParams(-2, -2);
        emptyLp.gravity = Gravity.CENTER;
        rootView.addView(emptyText, emptyLp);
        loadingBar = ViewHelper.createProgressBar(activity);
        loadingBar.setVisibility(View.GONE);
        FrameLayout.LayoutParams pbLp = new FrameLayout.LayoutParams(ColorUtils.dipToPx(36), ColorUtils.dipToPx(36));
        pbLp.gravity = Gravity.CENTER;
        rootView.addView(loadingBar, pbLp);
        TopicFeedPage singlePage;
        // A fixed board shows only its own page without the tab header
        if (boardItem != null) {
            BoardItem board = boardItem;
            String boardKey = board.boardKey;
            header.setVisibility(View.GONE);
            singlePage = new TopicFeedPage(this, board);
            initialPage = singlePage;
            tabPageMap.put(boardKey, singlePage);
            selectedTabId = boardKey;
            contentContainer.addView(singlePage.rootLayout, new FrameLayout.LayoutParams(-1, -1));
        } else {
            initialPage = null;
            singlePage = null;
        }
        // Remembered state from an earlier instance; the supplier with tag 0 provides the catalog
        // and the one with tag 1 provides the expanded map.
        CategoryDraft cached = (CategoryDraft) WuiPageState.rememberState(activity, "discover.catalog", new PickMapSupplier(this, (byte) 0));
        Map cachedExpanded = (Map) WuiPageState.rememberState(activity, "discover.expanded", new PickMapSupplier(this, (byte) 1));
        if (cachedExpanded != null) expandedState.putAll(cachedExpanded);
        // A restored catalog is used only in tab mode; its title becomes the selected key and its
        // description the fallback key, before refreshTabs runs.
        if (cached != null && cached.enabled && singlePage == null) {
            catalogItems.addAll(cached.topicIds);
            selectedTabId = cached.title;
            defaultSort = cached.description;
            hasCatalog = true;
            refreshTabs();
            moreButton.setVisibility(View.VISIBLE);
            TopicFeedPage selectedPage = (TopicFeedPage) tabPageMap.get(selectedTabId);
            // A page already showing its empty hint is not reloaded here.
            if (selectedPage != null && !selectedPage.showEmptyHint) {
                loadTab(selectedPage, false);
            }
        }
    }

    /**
     * Rebuilds the visible tabs from the sorted catalog minus the hidden names. Unless the list is
     * empty or matches the current pages one for one, it repopulates tabPages, updates or creates
     * the tab strip and pager, and loads the newly selected page. It handles any pending selection
     * last.
     */
    public final void refreshTabs() {
        ArrayList tabs = TabListUtils.sortTabs(catalogItems, orderedNames);
        // Works on a copy, so unhiding the pending tab does not change the persisted hiddenNames.
        HashSet hidden = new HashSet(hiddenNames);
        String selectName = null;
        // A pending selection makes the first tab with board id -1 visible even when hidden
        if (selectPending) {
            int tCount = tabs.size();
            for (int tSz = 0; tSz < tCount; tSz++) {
                TabEntry tab = (TabEntry) tabs.get(tSz);
                BoardItem tItem = tab.tab;
                String tLabel = tab.label;
                if (tItem.boardId == -1) {
                    selectName = tLabel;
                    break;
                }
            }
            if (selectName != null) {
                hidden.remove(selectName);
            }
        }
        // The default tab passes the filter even when its label is in the hidden set.
        String baseName = TabListUtils.pickDefaultTabId(tabs);
        ArrayList filtered = new ArrayList();
        int oCount = tabs.size();
        for (int oSz = 0; oSz < oCount; oSz++) {
            TabEntry org = (TabEntry) tabs.get(oSz);
            String orgLabel = org.label;
            BoardItem orgItem = org.tab;
            // Example: with labels [A, B, C], default A and hidden {A, C}, the filtered list is
            // [A, B].
            if (orgLabel.equals(baseName) || !hidden.contains(orgLabel)) {
                filtered.add(orgItem);
            }
        }
        // An empty result changes nothing, but a pending selection is still handled after this
        // block.
        if (!filtered.isEmpty()) {
            String savedSelectedTab = selectedTabId;
            ArrayList oldItems = new ArrayList(tabPages.size());
            int pageCount = tabPages.size();
            for (int pIdx = 0; pIdx < pageCount; pIdx++) {
                TopicFeedPage pg = (TopicFeedPage) tabPages.get(pIdx);
                oldItems.add(pg.category);
            }
            // The callback keeps oldItems, so it stays valid after tabPages is cleared below.
            BoardDiffCallback diffCb = new BoardDiffCallback(oldItems, filtered);
            boolean identical = false;
            // Example: old [A, B] and new [A, B] count as identical, and only the overlays are
            // hidden; [A, B] against [B, A] or [A, B, C] goes on to a full rebuild.
            if (oldItems.size() == filtered.size()) {
                identical = true;
                int cList = oldItems.size();
                int list = 0;
                while (list < cList) {
                    if (!diffCb.areItemsTheSame(list, list)) {
                        identical = false;
                        break;
                    }
                    list++;
                }
            }
            if (identical) {
                showEmpty(null);
            } else {
                DiffUtil.DiffResult diffResult = null;
                // The diff is computed only when an adapter already exists; the first build
                // creates the pager with fresh data instead.
                if (tabAdapter != null) {
                    diffResult = DiffUtil.calculateDiff(diffCb);
                }
                // Keep the selected tab, else fall back to the default one, else the first
                int newPosition = 0;
                // Example: keys [x, y, z], previously selected "z" and fallback "y": position
                // becomes 1 at y, then 2 at z, and the loop breaks. With neither key present it
                // stays 0.
                for (int fIdx = 0; fIdx < filtered.size(); fIdx++) {
                    BoardItem item = (BoardItem) filtered.get(fIdx);
                    String key = item.boardKey;
                    if (key.equals(savedSelectedTab)) {
                        newPosition = fIdx;
                        break;
                    } else if (key.equals(defaultSort)) {
                        newPosition = fIdx;
                    }
                }
                tabsReady = true;
                userScrolled = false;
                // Settles the pager before its data set is replaced below.
                if (contentPager != null) PagerUtils.settlePager(contentPager);
                tabPages.clear();
                int fCount = filtered.size();
                int fi = 0;
                // Existing pages are reused by key, so their loaded rows and state survive a
                // reorder; only keys not seen before get a new TopicFeedPage.
                while (fi < fCount) {
                    BoardItem item = (BoardItem) filtered.get(fi);
                    String key = item.boardKey;
                    TopicFeedPage page = (TopicFeedPage) tabPageMap.get(key);
                    if (page == null) {
                        page = new TopicFeedPage(this, item);
                        tabPageMap.put(item.boardKey, page);
                    }
                    tabPages.add(page);
                    fi++;
                }
                // Compared with savedSelectedTab further down to decide whether the selected page
                // must be loaded.
                selectedTabId = ((TopicFeedPage) tabPages.get(newPosition)).category.boardKey;
                String[] labels = new String[tabPages.size()];
                for (int kk = 0; kk < tabPages.size(); kk++) {
                    labels[kk] = ((TopicFeedPage) tabPages.get(kk)).category.boardName;
                }
                // An existing strip is updated in place: its container, label and animator lists
                // are trimmed or extended to labelCount and kept parallel by index.
                if (tabStrip != null) {
                    LinearLayout strip = tabStrip.tabRow;
                    ArrayList labelViews = tabStrip.tabLabels;
                    ArrayList colorAnimators = tabStrip.colorAnimators;
                    ArrayList containers = tabStrip.tabContainers;
                    int labelCount = tabPages.size();
                    if (labelCount == 0) {
                        Logger2.warn("Tab \u6570\u636e\u4e0d\u80fd\u4e3a\u7a7a");
                        return;
                    }
                    // Stops the strip's scroll state, any fling of the scroller and the indicator
                    // animation before children are removed or relabelled.
                    tabStrip.scrolling = false;
                    ViewParent parent = tabStrip.getParent();
                    if (parent instanceof ElasticScrollView) {
                        ElasticScrollView esv = (ElasticScrollView) parent;
                        esv.cancelFling();
                    } else if (parent instanceof HorizontalScrollView) {
                        HorizontalScrollView hsv = (HorizontalScrollView) parent;
                        hsv.fling(0);
                    }
                    tabStrip.indicatorView.animate().cancel();
                    // Cancelled animators leave null slots, so this list keeps the same length as
                    // containers and labels.
                    for (int ci = 0; ci < colorAnimators.size(); ci++) {
                        ValueAnimator anim = (ValueAnimator) colorAnimators.get(ci);
                        if (anim != null) {
                            anim.cancel();
                            colorAnimators.set(ci, null);
                        }
                    }
                    int needRemove;
                    // Removes from the end and drops the same index from all three lists; example:
                    // 5 containers and 3 labels remove indices 4 then 3.
                    while ((needRemove = containers.size()) > labelCount) {
                        int removeIndex = needRemove - 1;
                        View removeView = (View) containers.remove(removeIndex);
                        strip.removeView(removeView);
                        labelViews.remove(removeIndex);
                        colorAnimators.remove(removeIndex);
                    }
                    // Clamps into range; example: newPosition 5 with 3 labels gives 2, and a
                    // negative value gives 0.
                    int boundedSelected = Math.max(0, Math.min(newPosition, labelCount - 1));
                    tabStrip.selectedIndex = boundedSelected;
                    // Adds tabs at the next free index until the strip holds labelCount
                    // containers.
                    while (containers.size() < labelCount) {
                        int idx = containers.size();
                        tabStrip.addTab(strip, labels[idx], idx);
                        if (tabStrip.fixedSpacing) {
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ((TextView) labelViews.get(idx)).getLayoutParams();
                            lp.gravity = 8388691;
                            ((TextView) labelViews.get(idx)).setLayoutParams(lp);
                        }
                    }
                    // Text and content description are set only when the label really changed;
                    // each label's colour follows whether its index is the selected one.
                    for (int ti = 0; ti < labelCount; ti++) {
                        TextView tvLabel = (TextView) labelViews.get(ti);
                        String newText = labels[ti];
                        boolean textChanged = !newText.contentEquals(tvLabel.getText());
                        if (textChanged) {
                            tvLabel.setText(newText);
                            FrameLayout container = (FrameLayout) containers.get(ti);
                            container.setContentDescription(newText);
                        }
                        boolean isSelected = ti == tabStrip.selectedIndex;
                        FrameLayout container = (FrameLayout) containers.get(ti);
                        container.setSelected(isSelected);
                        int textColor = isSelected ? tabStrip.selectedTextColor : tabStrip.unselectedTextColor;
                        if (tvLabel.getCurrentTextColor() != textColor) {
                            tvLabel.setTextColor(textColor);
                        }
                    }
                    // With fixed spacing, the strip's minimum width is set to its content width.
                    if (tabStrip.fixedSpacing) {
                        int contentWidth = tabStrip.getContentWidth();
                        tabStrip.setMinimumWidth(contentWidth);
                    }
                    tabStrip.requestLayout();
                    // Runs after the next layout pass, when the tab widths are known.
                    LayoutRunner.runAfterLayout(tabStrip, new TabRefreshRunnable(tabStrip, (byte) 5));
                    TabStripView stripView = tabStrip;
                    moreButton.post(new DispatchRunnable(this, stripView, (byte) 18));
                } else {
                    // First build: the strip is created with the theme colour, that colour at
                    // alpha 100 of 255, and the app background colour.
                    int pad = context.getColor(R.color.Software_background);
                    int sel = themeColor;
                    int red = Color.red(sel);
                    int green = Color.green(sel);
                    int blue = Color.blue(sel);
                    int alpha = Color.argb(100, red, green, blue);
                    BaseActivity actAlpha = context;
                    tabStrip = new TabStripView(actAlpha, labels, newPosition, themeColor, alpha, pad);
                    tabStrip.setMinimumTabHorizontalSpacingDp(20);
                    tabStrip.addOnLayoutChangeListener(new LayoutChangeListener2(this, (byte) 2));
                    tabStrip.setOnTabSelectedListener(new OrderCallbacks(this, (byte) 0));
                    tabScroller.addView(tabStrip, new FrameLayout.LayoutParams(-2, -1));
                    // The scroller is told which child to stretch when overscrolled.
                    tabScroller.setElasticContent(tabStrip);
                    TabStripView stripView = tabStrip;
                    moreButton.post(new DispatchRunnable(this, stripView, (byte) 18));
                }
                // The first build creates the adapter with stable ids, creates the pager, keeps
                // one page offscreen on each side and jumps to the selected position without
                // animation.
                if (contentPager == null) {
                    tabAdapter = new ContainerAdapter(new TopicPageProvider(this), horizontalPadding, 10);
                    tabAdapter.setHasStableIds(true);
                    contentPager = PagerUtils.createPager(context, tabAdapter);
                    contentPager.setOffscreenPageLimit(1);
                    contentPager.setCurrentItem(newPosition, false);
                    contentPager.registerOnPageChangeCallback(new PageChangeDispatcher(this, contentPager, (byte) 4));
                    contentContainer.addView(contentPager, 0, new FrameLayout.LayoutParams(-1, -1));
                } else {
                    // Later builds send the diff to the existing adapter, then jump to the
                    // selected page on both the pager and its inner RecyclerView.
                    ContainerAdapter pagerAdapter = tabAdapter;
                    diffResult.dispatchUpdatesTo(pagerAdapter);
                    contentPager.setCurrentItem(newPosition, false);
                    RecyclerView pagerRv = (RecyclerView) contentPager.getChildAt(0);
                    pagerRv.scrollToPosition(newPosition);
                }
                ViewPager2 pagerForClear = contentPager;
                LayoutRunner.runAfterLayout(pagerForClear, new ActionRunnable(this, (byte) 8));
                // Hides the progress bar and the empty text now that tabs exist.
                showEmpty(null);
                updateSelectionState();
                // A load starts only when the selected key changed.
                boolean selectionChanged = !selectedTabId.equals(savedSelectedTab);
                if (selectionChanged) {
                    loadTab((TopicFeedPage) tabPages.get(newPosition), false);
                }
            }
        }
        // The flag is cleared even when no pager exists; otherwise the pending label is handed to
        // a runnable that runs after the pager's next layout.
        if (selectPending && selectName != null) {
            selectPending = false;
            if (contentPager != null) {
                ViewPager2 cp2 = contentPager;
                LayoutRunner.runAfterLayout(cp2, new DispatchRunnable(this, selectName, (byte) 19));
            }
        }
    }

    /**
     * Starts loading one page. Built-in sections are matched by board id: -5 top ranking, -4
     * recommend, -2 latest, -3 tags. Banner pages refresh their banners, and other categories
     * fetch a category header and/or posts. If the matching section view is null, the generic path
     * below handles the page.
     */
    public final void loadTab(TopicFeedPage page, boolean refresh) {
        BoardItem category = page.category;
        BannerPager loader = page.loader;
        PullToRefreshLayout refresher = page.refreshLayout;
        int boardId = category.boardId;
        // Negative board ids are built-in sections served by their own views
        if (boardId == -5) {
            RankingPageView feed = topFeed;
            boolean isFeedActive = feed != null;
            if (isFeedActive) {
                feed.loadInitial();
                // loadInitial runs on every call; refresh is called only when a refresh was asked
                // for.
                if (refresh) {
                    feed.refresh();
                }
                return;
            }
        }
        int homeId = category.boardId;
        boolean isHome = homeId == -4;
        if (isHome) {
            DiscoverHomeView home = recommendSection;
            boolean isViewActive = home != null;
            if (isViewActive) {
                // Without a refresh, the recommend section loads only when it has no cached data
                // yet.
                if (refresh) {
                    home.loadNextPage();
                } else if (home.cachedData == null) {
                    home.loadNextPage();
                }
                return;
            }
        }
        int latestId = category.boardId;
        boolean isLatest = latestId == -2;
        if (isLatest) {
            RankingPageView feed = latestFeed;
            boolean isFeedActive = feed != null;
            if (isFeedActive) {
                feed.loadInitial();
                if (refresh) {
                    feed.refresh();
                }
                return;
            }
        }
        int tagId = category.boardId;
        boolean isTag = tagId == -3;
        if (isTag) {
            DigitalLibraryView tagsView = tagsFeed;
            boolean isActive = tagsView != null;
            if (isActive) {
                tagsView.root.setVisibility(View.VISIBLE);
                // An empty category tree is loaded first; otherwise a check is scheduled, and a
                // refresh reloads page 1.
                if (tagsView.categories.length() == 0) {
                    tagsView.loadTree();
                } else {
                    tagsView.scheduleCheck();
                }
                if (refresh) {
                    if (tagsView.categories.length() == 0) {
                        tagsView.loadTree();
                    } else {
                        tagsView.loadPage(1, false);
                    }
                }
                return;
            }
        }
        // Pages with a banner loader rebuild their rows and refetch banners; autoplay runs only
        // while the root view is visible.
        boolean hasLoader = loader != null;
        if (hasLoader) {
            page.showFooter = !page.reachedEnd;
            if (refresh) {
                refresher.setRefreshing(true);
            }
            page.rebuildRows();
            boolean isVisible = rootView.getVisibility() == View.VISIBLE;
            loader.setAutoPlay(isVisible);
            loader.fetchBanners();
            return;
        }
        boolean sortNewest1 = page.sortNewest;
        // loadPosts sets hasBanner before its request and returns early while it is set, and
        // sortNewest is set before a header request. If either is set, only the refresh spinner is
        // stopped and nothing new starts.
        if (sortNewest1 || page.hasBanner) {
            refresher.setRefreshing(false);
            return;
        }
        boolean isWallpaper = page.isWallpaper;
        ForumClient api = apiClient;
        if (isWallpaper) {
            // The header request for this page runs on a refresh or while pinned content is not
            // shown. It marks the page busy, shows loading text in the row of type 12 if present,
            // and tags the handler with the incremented topicCount.
            if (!sortNewest1 && (refresh || !page.showPinned)) {
                page.sortNewest = true;
                page.loadingText = "\u8bdd\u9898\u52a0\u8f7d\u4e2d\u2026";
                int headerIdx = page.findRowIndex(12);
                if (headerIdx >= 0) {
                    page.adapter.notifyItemChanged(headerIdx);
                }
                int reqId1 = ++page.topicCount;
                api.fetchCategoryTopics(category.boardId, new ResultHandler(reqId1, page, (byte) 9));
            }
            boolean showEmpty = page.showEmptyHint;
            // Posts load on a refresh, or when the page is not already showing its empty hint.
            if (refresh || !showEmpty) {
                loadPosts(page, 1, false, refresh);
            }
        } else if (!refresh && page.showPinned) {
            boolean showEmpty = page.showEmptyHint;
            if (!showEmpty) {
                loadPosts(page, 1, false, false);
            }
        } else {
            // A pinned category skips the header request; it marks pinned content as shown and
            // loads page 1 of posts directly.
            if (category.pinned) {
                page.showPinned = true;
                page.emptyText = "";
                loadPosts(page, 1, false, refresh);
                return;
            }
            page.sortNewest = true;
            page.emptyText = "";
            // A refresh shows the push-style spinner; otherwise an empty page shows its footer row
            // while the header loads.
            if (refresh) {
                refresher.setRefreshIndicatorMode(OverscrollMode.PUSH);
                refresher.setRefreshing(true);
            } else if (page.topics.isEmpty()) {
                page.showFooter = true;
                page.rebuildRows();
            }
            // The incremented topicCount goes to the callback with the page and the refresh flag.
            int loadReqId = ++page.topicCount;
            int catId = category.boardId;
            FeedLoadCallback fbh = new FeedLoadCallback(this, loadReqId, page, refresh);
            ApiClient innerApi = ((ApiClient2) api.client).client;
            try {
                String baseUrl = ApiClient.baseUrl;
                HttpUrl base = null;
                try {
                    HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                    // An unparsable base URL leaves base null, so requireNonNull throws; the outer
                    // catch turns that, or any other failure while building the request, into an
                    // error passed to the handler.
                    urlBuilder.parse$okhttp(null, baseUrl);
                    base = urlBuilder.build();
                } catch (IllegalArgumentException urlErr) {
                    base = null;
                }
                Objects.requireNonNull(base);
                HttpUrl.Builder rb = base.newBuilder();
                rb.addQueryParameter("action", "digital_category_header");
                String catStr = String.valueOf(catId);
                rb.addQueryParameter("category_id", catStr);
                String ts = ApiClient.encodedTimestamp();
                rb.addQueryParameter("timestamp", ts);
                HttpUrl request = rb.build();
                Request.Builder reqBuilder = new Request.Builder();
                reqBuilder.url(request);
                Request authReq = reqBuilder.build();
                innerApi.requestData(innerApi.client.newCall(authReq), fbh);
            } catch (Exception startErr) {
                innerApi.deliverError(fbh, "\u8bf7\u6c42\u5931\u8d25: " + startErr.getMessage());
            }
        }
    }

    /**
     * Requests one page of posts for a category. Pinned categories use "discover_category_posts"
     * and all others "digital_category_posts", with the page's sort order defaulting to "latest".
     * The FeedLoadCallback is tagged with the page, the append flag and the page number.
     */
    public final void loadPosts(TopicFeedPage page, int pageNum, boolean append, boolean refreshing) {
        // Skips when a posts request is already marked on the page, or when appending while
        // autoRefresh is false.
        boolean skipped = page.hasBanner || (append && !page.autoRefresh);
        if (!skipped) {
            page.hasBanner = true;
            // showFooter is false for a pull-to-refresh and true otherwise.
            page.showFooter = !refreshing;
            ArrayList rows = page.rows;
            page.emptyText = "";
            int loadFooterRow;
            // Appending to a non-empty, non-search list adds a footer row of type 8 once, with an
            // insert notification, instead of rebuilding every row.
            boolean needFooter = append && !page.topics.isEmpty() && !page.searchMode;
            if (needFooter) {
                loadFooterRow = page.findRowIndex(8);
                if (loadFooterRow < 0) {
                    rows.add(new ApiResponse(8, null, "", 0, ""));
                    int footerIdx = rows.size() - 1;
                    page.adapter.notifyItemInserted(footerIdx);
                }
            } else {
                page.rebuildRows();
            }
            FeedLoadCallback fbh = new FeedLoadCallback(this, page, append, pageNum);
            BoardItem boardItem = page.category;
            boolean isPinned = boardItem.pinned;
            int bIdRaw = boardItem.boardId;
            ForumClient apiClient2 = this.apiClient;
            String sortOrder1;
            if (isPinned) {
                sortOrder1 = page.sortOrder;
                ApiClient postApi = ((ApiClient2) apiClient2.client).client;
                try {
                    String baseUrl = ApiClient.baseUrl;
                    HttpUrl base = null;
                    try {
                        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                        urlBuilder.parse$okhttp(null, baseUrl);
                        base = urlBuilder.build();
                    } catch (IllegalArgumentException urlErr) {
                        base = null;
                    }
                    Objects.requireNonNull(base);
                    HttpUrl.Builder rb4 = base.newBuilder();
                    rb4.addQueryParameter("action", "discover_category_posts");
                    String bIdS4 = String.valueOf(bIdRaw);
                    rb4.addQueryParameter("category_id", bIdS4);
                    boolean noOrder = TextUtils.isEmpty(sortOrder1);
                    if (noOrder) sortOrder1 = "latest";
                    rb4.addQueryParameter("sort", sortOrder1);
                    // Page numbers below 1 are sent as 1; example: pageNum 0 or -3 requests page
                    // 1.
                    int reqPage = Math.max(1, pageNum);
                    String pageStr = String.valueOf(reqPage);
                    rb4.addQueryParameter("page", pageStr);
                    // This always evaluates to 20: min(50, 20) is 20 and max(1, 20) stays 20.
                    int maxPerPage = Math.max(1, Math.min(50, 20));
                    String perPageStr = String.valueOf(maxPerPage);
                    rb4.addQueryParameter("per_page", perPageStr);
                    String ts = ApiClient.encodedTimestamp();
                    rb4.addQueryParameter("timestamp", ts);
                    HttpUrl req = rb4.build();
                    Request.Builder reqBuilder2 = new Request.Builder();
                    reqBuilder2.url(req);
                    Request authReq2 = reqBuilder2.build();
                    postApi.requestData(postApi.client.newCall(authReq2), fbh);
                } catch (Exception startErr) {
                    postApi.deliverError(fbh, "\u8bf7\u6c42\u5931\u8d25: " + startErr.getMessage());
                }
            } else {
                // Same request as the pinned branch except for the action name; build failures go
                // to deliverError in the same way.
                sortOrder1 = page.sortOrder;
                ApiClient postApi = ((ApiClient2) apiClient2.client).client;
                try {
                    String baseUrl = ApiClient.baseUrl;
                    HttpUrl base = null;
                    try {
                        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                        urlBuilder.parse$okhttp(null, baseUrl);
                        base = urlBuilder.build();
                    } catch (IllegalArgumentException urlErr) {
                        base = null;
                    }
                    Objects.requireNonNull(base);
                    HttpUrl.Builder rb4 = base.newBuilder();
                    rb4.addQueryParameter("action", "digital_category_posts");
                    String bIdS4 = String.valueOf(bIdRaw);
                    rb4.addQueryParameter("category_id", bIdS4);
                    boolean noOrder = TextUtils.isEmpty(sortOrder1);
                    if (noOrder) sortOrder1 = "latest";
                    rb4.addQueryParameter("sort", sortOrder1);
                    int reqPage = Math.max(1, pageNum);
                    String pageStr = String.valueOf(reqPage);
                    rb4.addQueryParameter("page", pageStr);
                    int maxPerPage = Math.max(1, Math.min(50, 20));
                    String perPageStr = String.valueOf(maxPerPage);
                    rb4.addQueryParameter("per_page", perPageStr);
                    String ts = ApiClient.encodedTimestamp();
                    rb4.addQueryParameter("timestamp", ts);
                    HttpUrl req = rb4.build();
                    Request.Builder reqBuilder2 = new Request.Builder();
                    reqBuilder2.url(req);
                    Request authReq2 = reqBuilder2.build();
                    postApi.requestData(postApi.client.newCall(authReq2), fbh);
                } catch (Exception startErr) {
                    postApi.deliverError(fbh, "\u8bf7\u6c42\u5931\u8d25: " + startErr.getMessage());
                }
            }
        }
    }

    /**
     * Autoplay is on only for banner loaders whose page key equals selectedTabId while rootView is
     * visible; all other loaders, including pages not currently visible, are switched off.
     */
    public final void updateSelectionState() {
        for (TopicFeedPage page : (Collection<TopicFeedPage>) tabPageMap.values()) {
            if (page.loader != null) {
                boolean isVisible = rootView.getVisibility() == View.VISIBLE;
                boolean visibleAndSelected = isVisible && page.category.boardKey.equals(selectedTabId);
                page.loader.setAutoPlay(visibleAndSelected);
            }
        }
    }

    /**
     * Stores the mode and dark flag, then pushes them down: pages that have a refresh layout
     * re-apply their item decoration, the recommend grid reconfigures its spans, the ranking views
     * relayout and the tags view takes the mode as its bottom inset.
     */
    public final void applyMode(int mode, boolean themeChanged) {
        isDarkMode = themeChanged;
        tabMode = mode;
        Collection values = tabPageMap.values();
        Iterator it = values.iterator();
        while (it.hasNext()) {
            TopicFeedPage val = (TopicFeedPage) it.next();
            boolean hasRefresh = val.refreshLayout != null;
            if (hasRefresh) {
                val.applyItemDecoration();
            }
        }
        DiscoverHomeView home = recommendSection;
        if (home != null) {
            StaggeredSpanUtil.configureSpans(home.refreshLayout.getRecyclerView(), themeChanged, mode);
        }
        RankingPageView latest = latestFeed;
        if (latest != null) {
            latest.updateLayout(mode, themeChanged);
        }
        RankingPageView top = topFeed;
        if (top != null) {
            top.updateLayout(mode, themeChanged);
        }
        DigitalLibraryView digital = tagsFeed;
        if (digital != null) {
            digital.setBottomInset(mode);
        }
    }

    /**
     * Shows the screen and starts its content. A fixed board loads its single page, a restored
     * catalog only refreshes autoplay, and otherwise the tab catalog is fetched once while
     * isLoading is false. Nothing happens after destroy.
     */
    public final void loadTabs() {
        if (!isDestroyed) {
            rootView.setVisibility(View.VISIBLE);
            TopicFeedPage single = initialPage;
            if (single != null) {
                loadTab(single, false);
            } else if (hasCatalog) {
                updateSelectionState();
            } else if (!isLoading) {
                isLoading = true;
                int reqId = ++requestId;
                // The progress bar appears only when there are no tabs yet; an existing tab list
                // stays on screen during the reload.
                boolean empty = tabPages.isEmpty();
                if (empty) {
                    emptyText.setVisibility(View.GONE);
                    ProgressBar progressBar = loadingBar;
                    progressBar.setVisibility(View.VISIBLE);
                    ViewHelper.postWithView(progressBar, rootView);
                }
                // The handler gets the incremented requestId.
                ResultHandler h = new ResultHandler(this, reqId, (byte) 8);
                ApiClient innerClient = ((ApiClient2) apiClient.client).client;
                try {
                    String baseUrl = ApiClient.baseUrl;
                    HttpUrl base = null;
                    try {
                        HttpUrl.Builder rb2 = new HttpUrl.Builder();
                        rb2.parse$okhttp(null, baseUrl);
                        base = rb2.build();
                    } catch (IllegalArgumentException urlErr) {
                        base = null;
                    }
                    Objects.requireNonNull(base);
                    HttpUrl.Builder rb = base.newBuilder();
                    rb.addQueryParameter("action", "discover_tabs");
                    String ts = ApiClient.encodedTimestamp();
                    rb.addQueryParameter("timestamp", ts);
                    HttpUrl req = rb.build();
                    Request.Builder builder = new Request.Builder();
                    builder.url(req);
                    Request authReq = builder.build();
                    innerClient.requestData(innerClient.client.newCall(authReq), h);
                } catch (Exception startErr) {
                    innerClient.deliverError(h, "\u8bf7\u6c42\u5931\u8d25: " + startErr.getMessage());
                }
            }
        }
    }

    /**
     * Finds the catalog entry whose label equals targetName, takes its boardKey and smooth-scrolls
     * the pager to the matching position in tabPages. A hidden tab, an unknown label or a missing
     * pager leaves the selection as it is. Example: pages keyed [a, b, c] and a label mapped to
     * "c" scroll to position 2.
     */
    public final void selectTab(String targetName) {
        ArrayList tabs = TabListUtils.sortTabs(catalogItems, orderedNames);
        int count = tabs.size();
        for (int oIdx = 0; oIdx < count; oIdx++) {
            TabEntry org = (TabEntry) tabs.get(oIdx);
            String orgLabel = org.label;
            boolean matches = orgLabel.equals(targetName);
            if (matches) {
                BoardItem targetItem = org.tab;
                int j = 0;
                while (j < tabPages.size()) {
                    TopicFeedPage pg = (TopicFeedPage) tabPages.get(j);
                    BoardItem pgItem = pg.category;
                    String targetKey = targetItem.boardKey;
                    String pgKey = pgItem.boardKey;
                    boolean keyMatch = pgKey.equals(targetKey);
                    if (keyMatch) {
                        ViewPager2 target = contentPager;
                        boolean pagerReady = target != null;
                        if (pagerReady) {
                            PagerUtils.smoothScrollToPage(target, j);
                        }
                        return;
                    }
                    j++;
                }
            }
        }
    }

    /**
     * Tears down the screen: marks it destroyed, increments requestId and each page's topicCount,
     * dismisses the edit panel, stops the recommend section and removes its lifecycle observer,
     * destroys the other sections and banner loaders, and releases pending video players.
     */
    public final void destroy() {
        isDestroyed = true;
        requestId++;
        EditableCardPanel task = loadTask;
        if (task != null) {
            task.dismiss();
        }
        DiscoverHomeView home = recommendSection;
        if (home != null) {
            home.finished = true;
            home.requestCounter++;
            BaseActivity owner = home.context;
            boolean hasOwner = owner != null;
            if (hasOwner) {
                owner.getLifecycle().removeObserver(home.lifecycleObserver);
            }
        }
        RankingPageView latest = latestFeed;
        if (latest != null) {
            latest.destroy();
        }
        RankingPageView top = topFeed;
        if (top != null) {
            top.destroy();
        }
        DigitalLibraryView tags = tagsFeed;
        if (tags != null) {
            tags.destroy();
        }
        for (TopicFeedPage page : (Collection<TopicFeedPage>) tabPageMap.values()) {
            page.topicCount++;
            BannerPager loader = page.loader;
            if (loader != null) {
                loader.destroy();
            }
            ShortcutBar shortcutBar = page.filterPanel;
            // A shortcut bar is locked only once: the first call clears its slot click listeners
            // and cancels its image loads, and later calls skip it.
            if (shortcutBar == null) continue;
            ImageView[] slots = shortcutBar.slotImages;
            boolean wasLocked = shortcutBar.locked;
            if (wasLocked) continue;
            shortcutBar.locked = true;
            for (int si = 0; si < slots.length; si++) {
                shortcutBar.slotLayouts[si].setOnClickListener(null);
                shortcutBar.imageLoader.cancel(slots[si]);
            }
        }
        for (VideoPlayerView view : (ArrayList<VideoPlayerView>) pendingRequests) {
            view.release();
        }
        pendingRequests.clear();
    }

    /**
     * Always hides the progress bar; null hides the empty label, and any other text is shown in
     * it.
     */
    public final void showEmpty(String text) {
        loadingBar.setVisibility(View.GONE);
        TextView emptyLabel = emptyText;
        if (text != null) {
            emptyLabel.setText(text);
            emptyLabel.setVisibility(View.VISIBLE);
            ViewHelper.postWithView(emptyLabel, rootView);
        } else {
            emptyLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Lists every catalog tab in saved order, hidden ones included, as a ListEntry with key label,
     * display name, a movable flag and a visible flag.
     */
    public final ArrayList getTabItems() {
        ArrayList tabs = TabListUtils.sortTabs(catalogItems, orderedNames);
        String baseName = TabListUtils.pickDefaultTabId(tabs);
        ArrayList result = new ArrayList(tabs.size());
        int rCount = tabs.size();
        for (int rSz = 0; rSz < rCount; rSz++) {
            TabEntry orgItem = (TabEntry) tabs.get(rSz);
            String orgLabel = orgItem.label;
            BoardItem orgItem2 = orgItem.tab;
            // The default tab can be neither moved nor hidden
            ListEntry entry = new ListEntry(orgLabel, orgItem2.boardName, !orgLabel.equals(baseName), !orgLabel.equals(baseName) && hiddenNames.contains(orgLabel) ? false : true);
            result.add(entry);
        }
        return result;
    }

    /**
     * Caps the shared pool per view type: types 6 and 11 keep 12 views each, type 4 keeps 4 and
     * the other listed types keep 2.
     */
    public final void configureRefresh() {
        refreshConfig.setMaxRecycledViews(6, 12);
        refreshConfig.setMaxRecycledViews(11, 12);
        refreshConfig.setMaxRecycledViews(12, 2);
        refreshConfig.setMaxRecycledViews(4, 4);
        refreshConfig.setMaxRecycledViews(3, 2);
        refreshConfig.setMaxRecycledViews(5, 2);
        refreshConfig.setMaxRecycledViews(7, 2);
        refreshConfig.setMaxRecycledViews(8, 2);
        refreshConfig.setMaxRecycledViews(9, 2);
        refreshConfig.setMaxRecycledViews(10, 2);
    }
}
