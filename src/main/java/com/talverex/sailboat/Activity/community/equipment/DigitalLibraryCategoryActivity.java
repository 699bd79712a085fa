/*
 * Builds a topic screen for one library category, with a pill tab bar over a ViewPager2 that holds
 * one LibraryCategoryPage per tab. onCreate reads the intent extras, restores saved PageData or
 * seeds a single tab for the parent category, and builds a CoordinatorLayout scaffold with a
 * collapsible app bar, a tab container and the pager. It then requests the category tree when
 * nothing is cached and loads page 1 of the visible page. loadPage sends paged topic requests
 * through ApiClient2 for logged-in sessions or ForumClient otherwise, giving each
 * FeedResultHandler a per-page request number. The tab list and the page list are each reachable
 * under two field names, and the static wrappers below forward single view, client and utility
 * calls, each behind a guard check.
 */
package com.talverex.sailboat.Activity.community.equipment;

import app.notifications.ActivityStateSupplier;

import Logs.Logger2;

import app.adapter.ActivityHolder;
import app.adapter.CategoryResultCallback;
import app.adapter.FeedResultHandler;
import app.adapter.LibraryCategoryPage;
import app.adapter.MultiTypeAdapter;
import app.adapter.PageChangeRelay;
import app.adapter.PageData;
import app.adapter.TitledIndexPair;

import com.google.android.material.appbar.AppBarLayout;

import app.grid.GridConfig;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;

import app.base.BaseActivity;

import app.callback2.PositionListener;
import app.callback2.TabBarView;
import app.callback2.TabEntry;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.DialogUtil;
import app.ui2.StatusBarUtils;
import app.ui2.ViewHelper;

import app.ui3.OrientationUtils;
import app.ui3.AppBarUtils;

import app.upload.ForumClient;
import app.upload.ApiClient2;
import app.upload.ResultCallback;

import app.callbacks2.ActionDispatcher;

import app.largetitle.ToolbarHelper;
import app.largetitle.ScaffoldConfig;
import app.largetitle.DialogButtonModel;

import app.session.SessionUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.theme.ColorUtils;
import app.theme.AccentColors;

import app.errors.ErrorFactory;

import app.order.PagerUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 板块页面：顶部标签栏，每个标签对应一个分页。
 */
public final class DigitalLibraryCategoryActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    /** 编码字符串表 */
    private static final short[] encodedStringTable;

    // ── 字段 ──

    public TabBarView tabLayout;
    /**
     * The pager that holds one page per tab; it is created in onCreate by createPager and handed
     * pagerAdapter.
     */
    public ViewPager2 viewPager;
    /**
     * Adapter passed to createPager in onCreate and built with byte tag 0; its pages come from the
     * activity's page list.
     */
    public ActivityHolder pagerAdapter;
    /** Read by PhotographyAccessors under this name; the screen sets none. */
    public equipui.CategoryListAdapter categoryAdapter;
    /**
     * FrameLayout that holds only the tab bar; initTabLayout empties it before adding a fresh
     * TabBarView, so repeated calls do not stack bars.
     */
    public FrameLayout contentContainer;
    /**
     * Starting tab index from an int intent extra, defaulting to 0 when the extra is absent.
     */
    public int savedTabIndex = 0;
    /**
     * Colour resolved in onCreate from a resource id built by XOR-masking a token hash (see the
     * colour block there).
     */
    public int toolbarColorRes;
    public int toolbarBackgroundColor;
    /**
     * One of two fixed colour values, chosen by whether the configuration's ui mode reports night
     * mode.
     */
    public int statusBarColor;
    public int navBarColor;
    /**
     * Set from a boolean intent extra; when true and requireLoginCheck returns false, onCreate
     * finishes the activity and returns before building any views.
     */
    public boolean useNewLayout;

    /**
     * ForumClient instance taken during field initialisation, before onCreate runs; the request
     * paths fetch a client again through LiveViewAccessors.getRequestManager.
     */
    public final ForumClient requestManager = obtainClient();

    /** 页面列表（每个 Tab 一个）*/
    public final ArrayList<LibraryCategoryPage> pageItems = new ArrayList<LibraryCategoryPage>();

    /** 板块列表 */
    public final ArrayList<TitledIndexPair> fallbackItems = new ArrayList<TitledIndexPair>();

    /** The same two lists under the names the helpers read: tab titles and pages. */
    public final ArrayList<TitledIndexPair> categories = fallbackItems;
    /**
     * Same list object as pageItems, as categories is for fallbackItems, so an add through either
     * name is visible through the other; index i of the page list is meant to match index i of the
     * tab list.
     */
    public final ArrayList<LibraryCategoryPage> pages = pageItems;

    /**
     * Dismissed through DialogUtil.dismissSafely and set to null in onDestroy.
     */
    public Dialog loadingDialog;
    /**
     * Set to true in onCreate when the remembered PageData reports hasMore, meaning the tab list
     * was rebuilt from saved items.
     */
    public boolean hasCachedData;
    public boolean hasPendingLoad;
    /**
     * Set as the first step of onDestroy, before the dialog and page resources are released.
     */
    public boolean isDestroyed;

    static {
        // Read only through encodedStringTable(), whose callers pass it to the decodeShorts
        // helpers with a start offset per string.
        encodedStringTable = new short[]{2313, 2308, 1339, 1328, 1329, 1332, 1340, 1322, 1341, 1334, 1692, 1681,
                1668, 1685, 1667, 1668, 666, 654, 650, 662, 655, 658, 666, 657, 651, 672, 658, 656, 667, 666, 1009,
                1020, 1010, 1020, 993, 1012, 1017, 970, 1017, 1020, 1015, 999, 1012, 999, 1004, 970, 1014, 1012, 993,
                1008, 1010, 1018, 999, 1004, 970, 1020, 1009, 2998, 3003, 2997, 3003, 2982, 2995, 3006, 2957, 3006,
                3003, 2992, 2976, 2995, 2976, 2987, 2957, 2993, 2995, 2982, 2999, 2997, 3005, 2976, 2987, 2957, 3004,
                2995, 3007, 2999, 25247, 32750, 21993, 31636, 2041, 2044, 2039, 2023, 2036, 2023, 2028, 1979, 2038,
                2036, 2017, 2032, 2034, 2042, 2023, 2044, 2032, 2022, 21308, -27972, 1095, 1093, 1102, 1103, 1094,
                3146, 3185, 3185, 3186, 3196, 3199, 3180, 3134, 27422, 21764, 24564, -29469, 22546, 27112, 27168,
                29988, 3134, 1780, 18686, 21691, 26077, -28038};
    }

    public DigitalLibraryCategoryActivity() {
        if (PushCallHelper.guardValue() <= 0) {
            long parseLong = Long.parseLong(LiveViewAccessors.decodeText("4EdggLh3Jwhs37q6i3WBXbfPKEW"));
            System.out.println(parseLong);
        }
    }

    // ── 生命周期 ──

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate must run first; every later step uses the activity as a Context
        // and ends in setContentView.
        super.onCreate(savedInstanceState);

        // 应用屏幕方向策略
        applyOrientation(this);

        // The assignment stores the extra in useNewLayout even when the condition fails; the
        // finish path only runs when the extra is true and the login check reports false.
        if ((useNewLayout = LiveViewAccessors.getBooleanExtra(ActivityFieldAccessor.getIntent(this),
                PushCallHelper.decodeShorts(encodedStringTable(), 16, StringDecoder.KEY ^ 0x29c, 767), false))
                && !requireLoginCheck(this)) {
            LiveViewAccessors.finish(this);
            if (LiveViewAccessors.guardValue() <= 0) {
                double parseDouble = Double.parseDouble(PhotographyAccessors.decodeText("JSU4YZQheSwEyNrvdG"));
                System.out.println(parseDouble);
            }
            // Returning right after finish keeps the rest of onCreate from building views for an
            // activity that is closing.
            return;
        }

        savedTabIndex = PhotographyAccessors.getIntExtra(ActivityFieldAccessor.getIntent(this),
                PhotographyAccessors.decodeShorts(encodedStringTable(), 30, PhotographyAccessors.KEY ^ 0xfffffeb2, 917),
                0);
        String pageTitle = LiveViewAccessors.getStringExtra(ActivityFieldAccessor.getIntent(this),
                LiveViewAccessors.decodeShorts(encodedStringTable(), 57, PushCallHelper.KEY ^ 0x9e, 3026));

        // A parent category id of zero or below finishes the activity; finish does not leave the
        // method, so the else branch is what skips all setup.
        if (ActivityFieldAccessor.getParentCategoryId(this) <= 0) {
            LiveViewAccessors.finish(this);
        } else {
            // A blank title extra is replaced by a fixed string from the table, so the toolbar
            // title is never left empty by that path.
            if (PhotographyAccessors.isBlank(pageTitle)) {
                pageTitle = LiveViewAccessors.decodeShorts(encodedStringTable(), 86, PushCallHelper.KEY ^ 0x87, 2031);
            }
            // 颜色（资源 id 由掩码运算得出）
            int accentKey = getResId(PushCallHelper.colorToken());
            // The two constants are bitwise complements, so the expression equals 0x7f1cabde XOR
            // accentKey; with accentKey 0 the id is 0x7f1cabde, and each set bit in the key flips
            // the matching bit of the id.
            toolbarColorRes = ActivityFieldAccessor.getColor(this, 0x7f1cabde & ~accentKey | 0x80e35421 & accentKey);
            int backgroundKey = getResId(LiveViewAccessors.colorToken());
            int backgroundMask = 0x7f060dc6 & ~backgroundKey | 0x80f9f239 & backgroundKey;
            int maskKey = getResId(PhotographyAccessors.colorToken());
            // backgroundMask & ~maskKey | ~backgroundMask & maskKey is backgroundMask XOR maskKey,
            // so the final id is 0x7f060dc6 ^ backgroundKey ^ maskKey.
            toolbarBackgroundColor = ActivityFieldAccessor.getColor(this,
                    backgroundMask & ~maskKey | ~backgroundMask & maskKey);
            int navKey = getResId(ActivityFieldAccessor.colorToken());
            // 0x7f1cc623 and 0x80e339dc are complements too, so the navigation bar colour id is
            // 0x7f1cc623 XOR navKey.
            navBarColor = ActivityFieldAccessor.getColor(this, 0x7f1cc623 & ~navKey | 0x80e339dc & navKey);
            // The ui-mode bits are masked and compared with 32, which is the Configuration
            // night-mode "yes" value, so only a night configuration counts as dark.
            boolean isDarkMode = (PushCallHelper.getUiMode(PushCallHelper.getConfiguration(
                    PhotographyAccessors.getResources(this))) & (LiveViewAccessors.KEY ^ 0xfffffe11)) == 32;
            statusBarColor = isDarkMode ? -1493172225 : -1895825408;
            setStatusBarAppearance(this, isDarkMode, StringDecoder.KEY ^ 0x282);

            // 数据状态
            ActivityStateSupplier stateSupplier = new ActivityStateSupplier(this, (byte) 2);
            // WuiPageState returns the state stored under this key, and stateSupplier supplies the
            // default when none exists; a null result skips the restore steps below.
            PageData savedData = (PageData) rememberPageState(this,
                    PhotographyAccessors.decodeShorts(encodedStringTable(), 90, PushCallHelper.KEY ^ 0x91, 1941),
                    stateSupplier);
            ArrayList savedPages = PushCallHelper.getPages(this);
            ArrayList items = ActivityFieldAccessor.getChildrenList(this);

            // Only saved data that reports hasMore is reused: its items are appended to the tab
            // list, and each item gets a new page built from its category index, keeping tabs and
            // pages index-aligned.
            if (savedData != null && hasMore(savedData)) {
                hasCachedData = true;
                PhotographyAccessors.addAllItems(items, getPageItems(savedData));
                int pageCount = PhotographyAccessors.listSize(items);
                for (int i = 0; i < pageCount; i += ActivityFieldAccessor.KEY ^ 0xffffff70) {
                    Object entry = ActivityFieldAccessor.getListItem(items, i);
                    PushCallHelper.addItem(savedPages, new LibraryCategoryPage(this, getIndex((TitledIndexPair) entry)));
                }
            } else {
                // Without usable saved data the screen shows a single tab for the parent category
                // with a fixed title and one matching page, so both lists still have the same
                // length.
                PushCallHelper.addItem(items, new TitledIndexPair(ActivityFieldAccessor.getParentCategoryId(this),
                        PushCallHelper.decodeShorts(encodedStringTable(), 108, StringDecoder.KEY ^ 0x290, 596)));
                PushCallHelper.addItem(savedPages,
                        new LibraryCategoryPage(this, ActivityFieldAccessor.getParentCategoryId(this)));
            }

            CoordinatorLayout scaffold = new CoordinatorLayout(this);
            int fullSize = PushCallHelper.KEY ^ 0xffffff7c;
            LiveViewAccessors.setLayoutParams(scaffold, new CoordinatorLayout.LayoutParams(fullSize, fullSize));
            PushCallHelper.setBackgroundColor(scaffold, PushCallHelper.getBackgroundColor(this));
            setFitsSystemWindowsSafe(scaffold, false);
            int statusBarHeight = getStatusBarHeight(this);
            int expandedHeight = dpToPx(PushCallHelper.KEY ^ 0xbb);
            ScaffoldConfig scaffoldConfig = new ScaffoldConfig();
            scaffoldConfig.title = pageTitle;
            scaffoldConfig.titleEnabled = false;
            scaffoldConfig.statusBarHeight = statusBarHeight;
            int bottomSpacing = StringDecoder.KEY ^ 0x294;
            scaffoldConfig.contentPadding = dpToPx(bottomSpacing);
            scaffoldConfig.backgroundColor = PushCallHelper.getBackgroundColor(this);
            scaffoldConfig.scrollRange = 0;
            scaffoldConfig.toolbarColor = LiveViewAccessors.getToolbarColorRes(this);
            scaffoldConfig.navigationIconRes = 0;
            scaffoldConfig.showDivider = true;
            scaffoldConfig.expandedHeight = expandedHeight;
            // Counts enabled actions on the scaffold config; if the count exceeds the config's
            // layoutMode, onCreate logs a message naming that mode and returns before
            // setContentView, leaving the activity without content.
            ArrayList actions = getActions(scaffoldConfig);
            int actionCount = PhotographyAccessors.listSize(actions);
            int enabledCount = 0;
            for (int i = 0; i < actionCount; i += ActivityFieldAccessor.KEY ^ 0xffffff70) {
                Object action = ActivityFieldAccessor.getListItem(actions, i);
                enabledCount = isEnabled((DialogButtonModel) action) ? (PushCallHelper.KEY ^ 0x82) + enabledCount
                        : enabledCount;
            }
            if (enabledCount > getLayoutMode(scaffoldConfig)) {
                logMessage(appendError(new StringBuilder(PhotographyAccessors.decodeShorts(encodedStringTable(), 115,
                        ActivityFieldAccessor.KEY ^ 0xffffff60, 3102)), getLayoutMode(scaffoldConfig),
                        PhotographyAccessors.decodeShorts(encodedStringTable(), 132, PushCallHelper.KEY ^ 0x86,
                                1748)));
                return;
            }
            Toolbar toolbar = createAppBar(this, scaffold, scaffoldConfig);
            // The toolbar's parent is cast to AppBarLayout, so createAppBar must place the toolbar
            // directly inside one or this cast throws.
            AppBarLayout collapsingToolbar = (AppBarLayout) ActivityFieldAccessor.getParent(toolbar);
            // The app bar is disabled and flattened to zero elevation, so the bar sits flush with
            // the tab area.
            LiveViewAccessors.setEnabledState(collapsingToolbar, false);
            setElevation(collapsingToolbar, 0.0f);
            // The tint is applied only when the toolbar has a navigation icon; the config asks for
            // icon resource 0, so the icon can be absent.
            if (PhotographyAccessors.getNavigationIcon(toolbar) != null) {
                LiveViewAccessors.setNavigationTint(PhotographyAccessors.getNavigationIcon(toolbar),
                        LiveViewAccessors.getToolbarColorRes(this));
            }
            setToolbarTitle(toolbar, pageTitle);

            // 根布局
            LinearLayout rootLayout = new LinearLayout(this);
            // Orientation 1 is LinearLayout.VERTICAL, stacking the tab container above the pager.
            LiveViewAccessors.setOrientation(rootLayout, 1);
            ActivityFieldAccessor.setPadding(rootLayout, 0, dpToPx(ActivityFieldAccessor.KEY ^ 0xffffff79), 0, 0);
            setupScrollingBehavior(toolbar, rootLayout);
            applyInset(rootLayout, 0);

            // 标签栏容器
            contentContainer = new FrameLayout(this);
            // Full width with a fixed height; the side and bottom margins are converted from dp,
            // and the bottom margin reuses the scaffold's content padding value.
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(fullSize,
                    ActivityFieldAccessor.KEY ^ 0x8f);
            int sideMargin = PhotographyAccessors.KEY ^ 0xfffffebb;
            containerParams.leftMargin = dpToPx(sideMargin);
            containerParams.rightMargin = dpToPx(sideMargin);
            containerParams.bottomMargin = dpToPx(bottomSpacing);
            // The container is added before the pager, so the tab bar sits above it in the
            // vertical root.
            PushCallHelper.addView(rootLayout, LiveViewAccessors.getContentContainer(this), containerParams);

            // ViewPager
            pagerAdapter = new ActivityHolder(this, (byte) 0);
            viewPager = createPager(this, pagerAdapter);
            // Height 0 with weight 1 makes the pager fill whatever vertical space the tab
            // container leaves.
            LiveViewAccessors.setLayoutParams(viewPager, new LinearLayout.LayoutParams(fullSize, 0, 1.0F));
            // PageChangeRelay is registered on the pager so that swiping pages reaches the
            // activity; the tab bar's own selections go through ActionDispatcher in initTabLayout.
            setPageChangeListener(PhotographyAccessors.getPager(this), new PageChangeRelay(this, (byte) 0));

            // ViewPager at the bottom
            PushCallHelper.addChildView(rootLayout, PhotographyAccessors.getPager(this));
            // Connects the adapter only after the pager has been added to the root layout.
            LiveViewAccessors.attachPagerAdapter(this);

            PushCallHelper.addChildView(scaffold, rootLayout);

            // 状态栏视图
            addStatusBarView(this, scaffold, PushCallHelper.getBackgroundColor(this), statusBarHeight);

            // Setting the scaffold as content comes after the tree is complete, so the first
            // layout pass sees the finished hierarchy.
            LiveViewAccessors.setContentView(this, scaffold);

            // Restore tab
            if (savedData != null) {
                // The saved page number is clamped against the last page index (size + 9 - 1 - 9
                // is size - 1), e.g. page 5 with 3 pages gives 2, and the move is not animated.
                setPagerItemState(PhotographyAccessors.getPager(this),
                        ActivityFieldAccessor.min(getPageNumber(savedData),
                                PhotographyAccessors.listSize(savedPages) + 9 - 1 - 9), false);
                // Selects the tab whose id is the category index at the pager's current position,
                // which relies on the tab and page lists being index-aligned.
                selectTabById(PhotographyAccessors.findTabBar(this),
                        getIndex((TitledIndexPair) ActivityFieldAccessor.getListItem(items,
                                getCurrentItem(PhotographyAccessors.getPager(this)))));
            }

            // Check cache
            if (!PushCallHelper.hasCachedData(this)) {
                // The category tree is fetched only when no cached data exists. Logged-in sessions
                // go through ApiClient2 with category 0, page 1 and the extra flag set; others use
                // fetchDigitalLibraryTree. Both paths report to the same CategoryResultCallback.
                CategoryResultCallback categoryCallback = new CategoryResultCallback(this, (byte) 0);
                // Read once here; the same flag decides the client in loadPage.
                boolean isLoggedIn = ActivityFieldAccessor.isLoggedInFlag(this);
                ForumClient client = LiveViewAccessors.getRequestManager(this);
                if (isLoggedIn) {
                    ApiClient2 apiClient = (ApiClient2) createClientOf(client);
                    String treeTitle = PhotographyAccessors.decodeShorts(encodedStringTable(), 110,
                            ActivityFieldAccessor.KEY ^ 0xffffff74, 1066);
                    fetchEquipmentTopics(apiClient, 0, PhotographyAccessors.getSeedString(), 1, treeTitle, true,
                            categoryCallback);
                } else {
                    fetchLibraryTree(client, categoryCallback);
                }
            }

            // Load first page
            LibraryCategoryPage firstPage = (LibraryCategoryPage) ActivityFieldAccessor.getListItem(savedPages,
                    getCurrentItem(PhotographyAccessors.getPager(this)));
            // Page 1 is requested for the visible page unless it was filled from cache or a
            // request is already in flight.
            if (!isFromCache(firstPage) && !isLoading(firstPage)) {
                invokeLoadPage(this, firstPage, 1, false);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Marks the activity as destroyed before the loading dialog and the page resources are
        // released.
        isDestroyed = true;
        dismissLoadingDialog(LiveViewAccessors.getLoadingDialog(this));
        loadingDialog = null;
        ArrayList pages = PushCallHelper.getPages(this);
        int pageSize = PhotographyAccessors.listSize(pages);
        for (int i = 0; i < pageSize; i += LiveViewAccessors.KEY ^ 0xfffffe20) {
            LibraryCategoryPage pageData = (LibraryCategoryPage) ActivityFieldAccessor.getListItem(pages, i);
            // Raises each page's pendingPage by one (the +15 and -15 cancel), so it no longer
            // equals any requestId already handed to a FeedResultHandler.
            pageData.pendingPage = getPendingPage(pageData) + 15 + 1 - 15;
            // Releases each page's scroll controller grid; the loop covers every page in the page
            // list.
            releaseGrid(getGridConfig(pageData));
        }
        super.onDestroy();
    }

    /** initTabLayout under the name the accessor classes call. */
    public final void refreshCategories() {
        // Delegates directly; the tab bar is rebuilt from the current category list.
        initTabLayout();
    }

    /**
     * Rebuilds the tab bar from the category list: one TabEntry per item, with the category index
     * as the tab id and the item title as its label, then restyles it and reselects the tab for
     * the current page.
     */
    public final void initTabLayout() {
        ArrayList tabEntries = new ArrayList<>();
        ArrayList tabList = ActivityFieldAccessor.getChildrenList(this);
        int count = PhotographyAccessors.listSize(tabList);
        for (int i = 0; i < count; i += LiveViewAccessors.KEY ^ 0xfffffe20) {
            TitledIndexPair item = (TitledIndexPair) ActivityFieldAccessor.getListItem(tabList, i);
            PushCallHelper.addItem(tabEntries, new TabEntry(getIndex(item), getTitle(item)));
        }
        // Clears the container first, so each call leaves exactly one tab bar in it.
        PushCallHelper.removeAllViews(LiveViewAccessors.getContentContainer(this));
        // The new bar is stored in tabLayout before styling, because the later setters reach it
        // through PhotographyAccessors.findTabBar.
        setTextSize(tabLayout = new TabBarView(this, tabEntries), 12.0F);
        setIncludeFontPadding(PhotographyAccessors.findTabBar(this), false);
        applyTabPadding(PhotographyAccessors.findTabBar(this), PhotographyAccessors.KEY ^ 0xfffffea7,
                PhotographyAccessors.KEY ^ 0xfffffeaf);
        setItemGap(PhotographyAccessors.findTabBar(this), StringDecoder.KEY ^ 0x290);
        setCornerRadius(PhotographyAccessors.findTabBar(this), 14.0f);
        // The name says background, but this goes through setBgColors, which calls
        // TabBarView.setTextColors with the accent colour for the selected tab and the toolbar
        // colour for the others.
        setBgColors(PhotographyAccessors.findTabBar(this), defaultAccent(), LiveViewAccessors.getToolbarColorRes(this));
        setIndicatorColors(PhotographyAccessors.findTabBar(this),
                accentWithAlpha(PhotographyAccessors.KEY ^ 0xfffffeb1), 0);
        setOverscrollDp(PhotographyAccessors.findTabBar(this), 60f);
        // The pager position is bounded with ActivityFieldAccessor.min against the list size
        // offset by a key-derived value before it is used to index tabList below.
        int clampedIndex = ActivityFieldAccessor.min(getCurrentItem(PhotographyAccessors.getPager(this)),
                PhotographyAccessors.listSize(tabList) + (PhotographyAccessors.KEY ^ 0x156));
        selectTabById(PhotographyAccessors.findTabBar(this),
                getIndex((TitledIndexPair) ActivityFieldAccessor.getListItem(tabList, clampedIndex)));
        // The tab selection listener is an ActionDispatcher with tag 4, cast to PositionListener
        // in setOnTabSelectedListener.
        setOnTabSelectedListener(PhotographyAccessors.findTabBar(this), new ActionDispatcher(this, (byte) 4));
        PushCallHelper.addView(LiveViewAccessors.getContentContainer(this), PhotographyAccessors.findTabBar(this),
                new FrameLayout.LayoutParams(ActivityFieldAccessor.KEY ^ 0x8e, PhotographyAccessors.KEY ^ 0x157));
        if (LiveViewAccessors.guardValue() <= 0) {
            Long l = Long.valueOf(PhotographyAccessors.decodeText("SxXE3Wmkh"));
            System.out.println(l);
        }
    }

    /**
     * Starts one request for a page; it does nothing when the activity is closing, when that page
     * already has a request in flight, or when a load-more is asked for a page whose hasMore is
     * false.
     */
    public final void loadPage(LibraryCategoryPage pageData, int pageNum, boolean isLoadMore) {
        if (!PhotographyAccessors.isClosing(this) && !isLoading(pageData)
                && (!isLoadMore || hasMorePages(pageData))) {
            // Marked before the request is sent so that a second call for the same page is
            // rejected by the isLoading check until the flag is cleared.
            pageData.isLoading = true;
            // The incremented counter is both stored on the page and given to FeedResultHandler,
            // so the handler carries the number of the request it belongs to.
            int requestId = pageData.pendingPage = getPendingPage(pageData) + (PhotographyAccessors.KEY ^ 0xfffffea8);

            // A first load on an empty list shows the loading view (visibility 0 is View.VISIBLE)
            // and sets the empty view's visibility from a key-derived value; a reload of a
            // non-empty list changes neither view.
            if (!isLoadMore && LiveViewAccessors.isEmpty(getItems(pageData))) {
                PhotographyAccessors.setVisibility(getLoadingView(pageData), 0);
                PhotographyAccessors.setVisibility(getEmptyView(pageData), LiveViewAccessors.KEY ^ 0xfffffe29);
            } else if (isLoadMore) {
                pageData.loadingMore = true;
                MultiTypeAdapter adapter = getAdapter(pageData);
                notifyAdapter(adapter, getItemCount(adapter) - 11 - 1 + 11);
            }

            int categoryId = getCategoryId(pageData);
            // The handler gets the request number, the page, the load-more flag and the page
            // number, which is all it needs to apply the response to the right page.
            FeedResultHandler callback = new FeedResultHandler(this, requestId, pageData, isLoadMore, pageNum,
                    (byte) 0);

            boolean isLoggedIn = ActivityFieldAccessor.isLoggedInFlag(this);
            String title = StringDecoder.decodeShorts(encodedStringTable(), 10, ActivityFieldAccessor.KEY ^ 0xffffff77,
                    1776);
            ForumClient client = LiveViewAccessors.getRequestManager(this);
            // Logged-in sessions call getEquipmentTopics on the ApiClient2 taken from the client's
            // stateHolder, with the seed string and extra flag false; other sessions call
            // fetchLibraryTopics with the category id, page number and title.
            if (isLoggedIn) {
                fetchEquipmentTopics((ApiClient2) createClientOf(client), categoryId,
                        PhotographyAccessors.getSeedString(), pageNum, title, false, callback);
            } else {
                fetchTopics(client, categoryId, pageNum, callback, title);
            }
        }
    }

    /**
     * Depth-first search: each non-null element's id field is compared with targetId before its
     * child array is searched through PhotographyAccessors.findJsonObjectById; the first match in
     * array order wins, and a null array or no match gives null.
     */
    public static JSONObject findJsonObjectById(JSONArray jsonArray, int targetId) {
        if (jsonArray != null) {
            for (int i = 0; i < ActivityFieldAccessor.arrayLength(jsonArray); i += PushCallHelper.KEY ^ 0x82) {
                JSONObject foundObject = LiveViewAccessors.jsonObjectAt(jsonArray, i);
                // Elements that are not JSON objects come back null and are skipped without
                // searching inside them.
                if (foundObject != null) {
                    if (ActivityFieldAccessor.optInt(foundObject, StringDecoder.decodeShorts(encodedStringTable(), 0,
                            PhotographyAccessors.KEY ^ 0xfffffeab, 2400)) == targetId) {
                        return foundObject;
                    }
                    // 递归查找子项
                    foundObject = PhotographyAccessors.findJsonObjectById(LiveViewAccessors.jsonArrayOf(foundObject,
                            StringDecoder.decodeShorts(encodedStringTable(), 2, PhotographyAccessors.KEY ^ 0xfffffea1,
                                    1368)), targetId);
                    if (foundObject != null) {
                        return foundObject;
                    }
                }
            }
        }
        return null;
    }

    public static ProgressBar getLoadingView(Object pageDataObject) {
        // Returns the page's loading ProgressBar, or null when the guard does not pass.
        return StringDecoder.guardValue() > 0 ? ((LibraryCategoryPage) pageDataObject).loadingView : null;
    }

    /**
     * Caps how far the tab bar may overscroll, in dp; it is called with 60 from initTabLayout.
     */
    public static void setOverscrollDp(Object tabBarViewObj, float overscrollDp) {
        if (PhotographyAccessors.guardValue() < 0) {
            ((TabBarView) tabBarViewObj).setMaxOverscrollDistanceDp(overscrollDp);
        }
    }

    public static Object createClientOf(Object clientObj) {
        // Returns the client's stateHolder, which callers cast to ApiClient2; a holder of another
        // type makes that cast throw.
        return LiveViewAccessors.guardValue() >= 0 ? ((ForumClient) clientObj).stateHolder : null;
    }

    public static int defaultAccent() {
        return PhotographyAccessors.guardValue() <= 0 ? AccentColors.getAccentColor() : 0;
    }

    /**
     * Moves the pager to the given position, animated only when smoothScroll is true.
     */
    public static void setPagerItemState(Object contentPagerObject, int position, boolean smoothScroll) {
        if (PushCallHelper.guardValue() > 0) {
            ((ViewPager2) contentPagerObject).setCurrentItem(position, smoothScroll);
        }
        if (LiveViewAccessors.guardValue() <= 0) {
            int parseInt = Integer.parseInt(ActivityFieldAccessor.decodeText("fi"));
            System.out.println(parseInt);
        }
    }

    public static void setToolbarTitle(Object toolbarObject, Object titleObj) {
        if (PhotographyAccessors.guardValue() <= 0) {
            ToolbarHelper.applyTitle((Toolbar) toolbarObject, (String) titleObj);
        }
    }

    /**
     * Returns the action list from the scaffold config; onCreate counts its enabled entries.
     */
    public static ArrayList getActions(Object configObj) {
        return LiveViewAccessors.guardValue() >= 0 ? ((ScaffoldConfig) configObj).actions : null;
    }

    public static int getStatusBarHeight(Object context) {
        return StringDecoder.guardValue() >= 0 ? ColorUtils.statusBarHeight((Context) context) : 0;
    }

    /**
     * Static entry for loadPage; onCreate uses it for the first page with pageNumber 1 and
     * isLoadMore false.
     */
    public static void invokeLoadPage(Object activityObj, Object pageObj, int pageNumber, boolean isLoadMore) {
        if (LiveViewAccessors.guardValue() > 0) {
            ((DigitalLibraryCategoryActivity) activityObj).loadPage((LibraryCategoryPage) pageObj, pageNumber,
                    isLoadMore);
        }
    }

    /**
     * Selects a tab by its TabEntry id, which is a category index rather than a list position.
     */
    public static void selectTabById(Object tabBarObj, int tabId) {
        if (LiveViewAccessors.guardValue() > 0) {
            ((TabBarView) tabBarObj).selectTabById(tabId);
        }
    }

    public static ArrayList getItems(Object pageDataObject) {
        return LiveViewAccessors.guardValue() >= 0 ? ((LibraryCategoryPage) pageDataObject).items : null;
    }

    /**
     * Sets the tab padding in dp, horizontal first, then vertical.
     */
    public static void applyTabPadding(Object tabBarObj, int horizontalDp, int verticalDp) {
        if (PushCallHelper.guardValue() > 0) {
            ((TabBarView) tabBarObj).setTabPadding(horizontalDp, verticalDp);
        }
        if (PushCallHelper.guardValue() <= 0) {
            float parseFloat = Float.parseFloat(LiveViewAccessors.decodeText("ERxUjNe8N4o9mpHe7tYRy"));
            System.out.println(parseFloat);
        }
    }

    /**
     * Page number remembered in PageData; onCreate clamps it before restoring the pager position.
     */
    public static int getPageNumber(Object pageDataObject) {
        return LiveViewAccessors.guardValue() >= 0 ? ((PageData) pageDataObject).pageNumber : 0;
    }

    public static void applyInset(Object layoutObj, int inset) {
        if (StringDecoder.guardValue() >= 0) {
            ViewHelper.applyInsetPadding((ViewGroup) layoutObj, inset);
        }
    }

    public static void setTextSize(Object tabBarObject, float textSizeSp) {
        if (StringDecoder.guardValue() >= 0) {
            ((TabBarView) tabBarObject).setTextSizeSp(textSizeSp);
        }
    }

    public static void logMessage(Object msg) {
        if (PhotographyAccessors.guardValue() < 0) {
            Logger2.log((String) msg);
        }
        if (LiveViewAccessors.guardValue() <= 0) {
            String s = PhotographyAccessors.decodeText("cBwl2");
            System.out.println(s);
        }
    }

    public static void setElevation(Object appBarObject, float elevation) {
        if (PhotographyAccessors.guardValue() < 0) {
            ((AppBarLayout) appBarObject).setElevation(elevation);
        }
    }

    /**
     * Looks up remembered state by key and falls back to the Supplier's value; the Supplier cast
     * requires the default argument to implement java.util.function.Supplier.
     */
    public static Object rememberPageState(Object ctxObj, Object keyObj, Object defaultObj) {
        return StringDecoder.guardValue() >= 0
                ? WuiPageState.rememberState((Context) ctxObj, (String) keyObj, (Supplier) defaultObj)
                : null;
    }

    public static int accentWithAlpha(int alpha) {
        return LiveViewAccessors.guardValue() >= 0 ? AccentColors.accentWithAlpha(alpha) : 0;
    }

    /**
     * Refreshes a single adapter row by position; loadPage passes the last row index.
     */
    public static void notifyAdapter(Object adapterObj, int position) {
        if (PhotographyAccessors.guardValue() < 0) {
            ((RecyclerView.Adapter) adapterObj).notifyItemChanged(position);
        }
        if (PhotographyAccessors.guardValue() >= 0) {
            Float f = Float.valueOf(PushCallHelper.decodeText("vJSh2UE3YSFETgI"));
            System.out.println(f);
        }
    }

    public static void setPageChangeListener(Object contentPagerObject, Object pageChangeListenerObject) {
        if (LiveViewAccessors.guardValue() > 0) {
            ((ViewPager2) contentPagerObject).registerOnPageChangeCallback((OnPageChangeCallback) pageChangeListenerObject);
        }
    }

    /**
     * Row count of a page adapter, used to find the last row when loading more.
     */
    public static int getItemCount(Object adapterObject) {
        return StringDecoder.guardValue() >= 0 ? ((MultiTypeAdapter) adapterObject).getItemCount() : 0;
    }

    /**
     * Converts dp to pixels through ColorUtils and returns 0 when the guard does not pass, which
     * would also zero every size and margin built from it.
     */
    public static int dpToPx(int dp) {
        return PhotographyAccessors.guardValue() < 0 ? ColorUtils.dpToPx(dp) : 0;
    }

    /**
     * Appends the number and the suffix to the builder through ErrorFactory and returns the text
     * that onCreate logs.
     */
    public static String appendError(Object builderObj, int value, Object suffixObj) {
        return PushCallHelper.guardValue() >= 0
                ? ErrorFactory.append((StringBuilder) builderObj, value, (String) suffixObj)
                : null;
    }

    /**
     * Whether the remembered PageData reports more data; false when the guard does not pass, which
     * makes onCreate take the single-tab path.
     */
    public static boolean hasMore(Object pageDataObject) {
        return StringDecoder.guardValue() > 0 ? ((PageData) pageDataObject).hasMore : false;
    }

    public static MultiTypeAdapter getAdapter(Object pageDataObj) {
        return PhotographyAccessors.guardValue() <= 0 ? ((LibraryCategoryPage) pageDataObj).adapter : null;
    }

    /**
     * Current request counter of a page; loadPage increases it for each request and onDestroy
     * increases it once more.
     */
    public static int getPendingPage(Object pageDataObj) {
        return StringDecoder.guardValue() >= 0 ? ((LibraryCategoryPage) pageDataObj).pendingPage : 0;
    }

    /**
     * A page's own hasMore flag; loadPage checks it only for load-more requests.
     */
    public static boolean hasMorePages(Object pageDataObj) {
        return PushCallHelper.guardValue() > 0 ? ((LibraryCategoryPage) pageDataObj).hasMore : false;
    }

    /**
     * Category index of a tab item; it serves as the tab id and as the category id of a new page.
     */
    public static int getIndex(Object tabObject) {
        return PhotographyAccessors.guardValue() <= 0 ? ((TitledIndexPair) tabObject).index : 0;
    }

    /**
     * Dismisses the dialog through DialogUtil.dismissSafely; onDestroy passes the activity's
     * loading dialog.
     */
    public static void dismissLoadingDialog(Object dialogObj) {
        if (LiveViewAccessors.guardValue() >= 0) {
            DialogUtil.dismissSafely((Dialog) dialogObj);
        }
        if (ActivityFieldAccessor.guardValue() <= 0) {
            String s = PushCallHelper.decodeText("e7FhLs8LrEf0CzRQi1IT");
            System.out.println(s);
        }
    }

    /**
     * The title comes last here, while fetchEquipmentTopics takes it before the flag and the
     * callback, so the two wrappers are not interchangeable.
     */
    public static void fetchTopics(Object clientObj, int categoryId, int pageNumber, Object callbackObj,
            Object titleObj) {
        if (LiveViewAccessors.guardValue() > 0) {
            ((ForumClient) clientObj).fetchLibraryTopics(categoryId, pageNumber, (ResultCallback) callbackObj,
                    (String) titleObj);
        }
        if (StringDecoder.guardValue() <= 0) {
            Long l = Long.valueOf(StringDecoder.decodeText("1uNL0CA2Hv2ne"));
            System.out.println(l);
        }
    }

    /**
     * Category id that loadPage sends with each request for the page.
     */
    public static int getCategoryId(Object pageDataObj) {
        return PushCallHelper.guardValue() > 0 ? ((LibraryCategoryPage) pageDataObj).categoryId : 0;
    }

    /**
     * Adds a view of the given colour and pixel height to the target group through AppBarUtils;
     * onCreate passes the status bar height.
     */
    public static View addStatusBarView(Object ctxObj, Object targetObj, int color, int heightPx) {
        return StringDecoder.guardValue() >= 0
                ? AppBarUtils.addStatusBarView((Context) ctxObj, (ViewGroup) targetObj, color, heightPx)
                : null;
    }

    /**
     * Argument order for getEquipmentTopics: category id, seed string, page number, title, flag,
     * callback; the tree request passes category 0 with the flag true, and page requests pass the
     * flag false.
     */
    public static void fetchEquipmentTopics(Object clientObj, int categoryId, Object sessionIdObj, int nextPage,
            Object bizTitleObj, boolean extraFlag, Object callbackObj) {
        if (LiveViewAccessors.guardValue() > 0) {
            ((ApiClient2) clientObj).getEquipmentTopics(categoryId, (String) sessionIdObj, nextPage,
                    (String) bizTitleObj, extraFlag, (ResultCallback) callbackObj);
        }
        if (ActivityFieldAccessor.guardValue() <= 0) {
            Float f = Float.valueOf(PhotographyAccessors.decodeText("V2HU4iuMwsaYl2icxy25af93VQ3I"));
            System.out.println(f);
        }
    }

    /**
     * Pager position, used to pick the first page to load and the tab to select.
     */
    public static int getCurrentItem(Object contentPagerObject) {
        return PhotographyAccessors.guardValue() <= 0 ? ((ViewPager2) contentPagerObject).getCurrentItem() : 0;
    }

    public static void setupScrollingBehavior(Object toolbarObj, Object viewObj) {
        if (LiveViewAccessors.guardValue() > 0) {
            AppBarUtils.setupScrollingBehavior((Toolbar) toolbarObj, (View) viewObj);
        }
        if (ActivityFieldAccessor.guardValue() <= 0) {
            Double d = Double.valueOf(PushCallHelper.decodeText("tt9SfEGWx8EKPXKORJUuLMol"));
            System.out.println(d);
        }
    }

    public static String getTitle(Object tabObject) {
        return StringDecoder.guardValue() >= 0 ? ((TitledIndexPair) tabObject).title : null;
    }

    /**
     * Asks SessionUtils whether a login is required; a false result, including the one returned
     * when the guard does not pass, finishes the activity in onCreate when useNewLayout is set.
     */
    public static boolean requireLoginCheck(Object ctxObj) {
        return PushCallHelper.guardValue() >= 0 ? SessionUtils.requireLogin((Context) ctxObj) : false;
    }

    /**
     * Calls TabBarView.setTextColors with the selected colour first and the normal colour second.
     */
    public static void setBgColors(Object tabBarViewObject, int selectedColor, int normalColor) {
        if (LiveViewAccessors.guardValue() >= 0) {
            ((TabBarView) tabBarViewObject).setTextColors(selectedColor, normalColor);
        }
        if (PushCallHelper.guardValue() <= 0) {
            Long l = Long.decode(PhotographyAccessors.decodeText("0oFVRu6G"));
            System.out.println(l);
        }
    }

    public static void applyOrientation(Object activityObj) {
        if (PhotographyAccessors.guardValue() < 0) {
            OrientationUtils.applyOrientationPolicy((Activity) activityObj);
        }
        if (ActivityFieldAccessor.guardValue() <= 0) {
            String s = PhotographyAccessors.decodeText("LjE");
            System.out.println(s);
        }
    }

    /**
     * Hash of a colour token; each result is XORed into a base resource id in onCreate.
     */
    public static int getResId(Object obj) {
        return LiveViewAccessors.guardValue() > 0 ? PhotographyAccessors.hashOf(obj) : 0;
    }

    /**
     * The page's scroll controller, which onDestroy releases.
     */
    public static GridConfig getGridConfig(Object pageDataObj) {
        return StringDecoder.guardValue() > 0 ? ((LibraryCategoryPage) pageDataObj).scrollController : null;
    }

    public static void releaseGrid(Object gridObj) {
        if (LiveViewAccessors.guardValue() > 0) {
            ((GridConfig) gridObj).release();
        }
    }

    public static boolean isEnabled(Object actionObj) {
        return LiveViewAccessors.guardValue() > 0 ? ((DialogButtonModel) actionObj).enabled : false;
    }

    /**
     * Calls TabBarView.setBgColors with the given pair; initTabLayout passes an accent colour with
     * alpha and 0.
     */
    public static void setIndicatorColors(Object tabBarViewObject, int color, int secondColor) {
        if (LiveViewAccessors.guardValue() > 0) {
            ((TabBarView) tabBarViewObject).setBgColors(color, secondColor);
        }
        if (LiveViewAccessors.guardValue() <= 0) {
            Double d = Double.valueOf(ActivityFieldAccessor.decodeText("bsIJFyURtQ8WF1ACcqxupPJk8Y"));
            System.out.println(d);
        }
    }

    public static void setFitsSystemWindowsSafe(Object scaffoldObj, boolean fits) {
        if (LiveViewAccessors.guardValue() > 0) {
            ((CoordinatorLayout) scaffoldObj).setFitsSystemWindows(fits);
        }
    }

    /**
     * Item list of the remembered PageData, appended to the tab list when restoring.
     */
    public static ArrayList getPageItems(Object pageDataObject) {
        return StringDecoder.guardValue() >= 0 ? ((PageData) pageDataObject).items : null;
    }

    /**
     * In-flight flag that loadPage sets before a request and checks to reject overlapping calls.
     */
    public static boolean isLoading(Object pageDataObject) {
        return LiveViewAccessors.guardValue() > 0 ? ((LibraryCategoryPage) pageDataObject).isLoading : false;
    }

    /**
     * Whether a page's content came from cache; such pages are not loaded again in onCreate.
     */
    public static boolean isFromCache(Object pageDataObj) {
        return PhotographyAccessors.guardValue() <= 0 ? ((LibraryCategoryPage) pageDataObj).fromCache : false;
    }

    public static TextView getEmptyView(Object pageDataObj) {
        return LiveViewAccessors.guardValue() > 0 ? ((LibraryCategoryPage) pageDataObj).emptyView : null;
    }

    /**
     * Runs during field initialisation, so it cannot rely on anything set in onCreate.
     */
    public static ForumClient obtainClient() {
        return LiveViewAccessors.guardValue() >= 0 ? ForumClient.getInstance() : null;
    }

    public static void fetchLibraryTree(Object clientObj, Object callbackObj) {
        if (LiveViewAccessors.guardValue() > 0) {
            ((ForumClient) clientObj).fetchDigitalLibraryTree((ResultCallback) callbackObj);
        }
        if (StringDecoder.guardValue() <= 0) {
            Long l = Long.valueOf(PushCallHelper.decodeText("YrOdLAVGruwQPTXZzfm"));
            System.out.println(l);
        }
    }

    /**
     * Builds the collapsible app bar inside the coordinator layout; it needs an AppCompatActivity
     * and a CoordinatorLayout, or the casts throw.
     */
    public static Toolbar createAppBar(Object ctxObj, Object contentHolderObj, Object configObj) {
        return PushCallHelper.guardValue() > 0
                ? ToolbarHelper.createCollapsibleAppBar((AppCompatActivity) ctxObj, (CoordinatorLayout) contentHolderObj,
                        (ScaffoldConfig) configObj)
                : null;
    }

    public static void setIncludeFontPadding(Object tabBarObject, boolean include) {
        if (PushCallHelper.guardValue() > 0) {
            ((TabBarView) tabBarObject).setIncludeFontPadding(include);
        }
    }

    /**
     * Returns the shared table to the decode calls, or null when the guard does not pass.
     */
    public static short[] encodedStringTable() {
        return PushCallHelper.guardValue() > 0 ? encodedStringTable : null;
    }

    /**
     * Creates the ViewPager2 through PagerUtils with the given adapter, which must be a
     * RecyclerView.Adapter.
     */
    public static ViewPager2 createPager(Object ctxObj, Object adapterObj) {
        return PushCallHelper.guardValue() >= 0
                ? PagerUtils.createPager((Context) ctxObj, (RecyclerView.Adapter) adapterObj)
                : null;
    }

    public static void setCornerRadius(Object tabBarObject, float radiusDp) {
        if (StringDecoder.guardValue() > 0) {
            ((TabBarView) tabBarObject).setCornerRadiusDp(radiusDp);
        }
    }

    /**
     * Applies the status bar style through StatusBarUtils, using the dark-mode flag computed in
     * onCreate and a key-derived mask.
     */
    public static void setStatusBarAppearance(Object activityObj, boolean darkBackground, int lightStatusMask) {
        if (PushCallHelper.guardValue() >= 0) {
            StatusBarUtils.setStatusBar((Activity) activityObj, darkBackground, lightStatusMask);
        }
        if (ActivityFieldAccessor.guardValue() <= 0) {
            float parseFloat = Float.parseFloat(ActivityFieldAccessor.decodeText("w6UfExWCfmTHMeDUjxvYg0Habfb"));
            System.out.println(parseFloat);
        }
    }

    /**
     * The listener must implement PositionListener; initTabLayout passes an ActionDispatcher.
     */
    public static void setOnTabSelectedListener(Object tabBarViewObj, Object listenerObj) {
        if (LiveViewAccessors.guardValue() >= 0) {
            ((TabBarView) tabBarViewObj).setOnTabSelectedListener((PositionListener) listenerObj);
        }
    }

    /**
     * Spacing between tabs in dp.
     */
    public static void setItemGap(Object tabBarViewObject, int gapDp) {
        if (PushCallHelper.guardValue() > 0) {
            ((TabBarView) tabBarViewObject).setItemGapDp(gapDp);
        }
        if (LiveViewAccessors.guardValue() <= 0) {
            Double d = Double.valueOf(PushCallHelper.decodeText("4YXMgD"));
            System.out.println(d);
        }
    }

    /**
     * Layout mode from the scaffold config, used in onCreate as the ceiling for the count of
     * enabled actions.
     */
    public static byte getLayoutMode(Object configObj) {
        return PhotographyAccessors.guardValue() <= 0 ? ((ScaffoldConfig) configObj).layoutMode : (byte) 0;
    }
}
