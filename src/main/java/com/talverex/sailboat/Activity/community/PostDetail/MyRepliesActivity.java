/*
 * Shows two swipeable reply lists under a pinned app bar, each list driven by one
 * ReplyListController stored in tabPages, with a tab strip and a pager wired to each other through
 * dispatcher callbacks. onCreate needs a logged-in session and builds the toolbar from a
 * ScaffoldConfig. It then restores list state saved under a key built from the saved username, and
 * starts loading the visible tab. updateEmptyState picks between a centered progress bar and a
 * centered message for the visible tab. onResume recreates the screen when the signed-in user
 * changes, and onDestroy releases inset watchers and video players.
 */
package com.talverex.sailboat.Activity.community.PostDetail;

import app.notifications.ActivityStateSupplier;

import Logs.Logger2;

import app.adapter.LayoutUpdater;
import app.adapter.PageSourceAdapter;

import com.google.android.material.appbar.AppBarLayout;

import app.theme.ColorUtils;

import app.profile.CallbackDispatcher;
import app.profile.PageChangeDispatcher;

import app.community.detail.ItemGroup;
import app.community.detail.ListState;
import app.community.detail.NavClickListener;
import app.community.detail.ReplyListController;

import app.community.feed.TopicTags;

import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;

import app.order.PagerUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui2.DeviceSizeUtil;
import app.ui2.ViewHelper;
import app.ui2.StatusBarUtils;

import app.ui3.OrientationUtils;
import app.ui3.AppBarUtils;
import app.ui3.TextSizeUtils;

import app.live.player.VideoPlayerView;

import app.insets.WindowInsetsWatcher;

import app.largetitle.ToolbarHelper;
import app.largetitle.ScaffoldConfig;
import app.largetitle.DialogButtonModel;

import app.session.AppSettings;
import app.session.SessionUtils;

import app.callback2.TabStripView;

import app.errors.ErrorFactory;

import containers.ContainerAdapter;

import pagers.PagerFactory;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.HashMap;

import replies.ReplyListAdapter;

public final class MyRepliesActivity extends BaseActivity {

    // Encoded string table read by the decode helpers.
    private static final short[] stringTable = {21651, -30386, 24322, -29930, -1729, 30346, 22472, -26626, -29210,
            26535, 29490, 21352, 23739, 27588, 27875, 23525, 32593, 24331, 20696, 1155, 1175, 1201, 1180, 1163, 1182,
            1154, 1159, 1163, 1181, 17386, -31918, 24619, 27523, 24411, -31518, -31923, -30898, -30928, 28316, 23124,
            21895, 1542, 1553, 1559, 1553, 1565, 1538, 1553, 1552, 1579, 1542, 1553, 1540, 1560, 1565, 1553, 1543,
            19822, -29226, 28335, 25863, 26424, 20542, -30262, -30284, 24600, 21712, 23299, 498, 485, 496, 492, 489,
            485, 499, 430, 1061, 1054, 1054, 1053, 1043, 1040, 1027, 1105, 25457, 23915, 22427, -31604, 20605, 24967,
            25167, 32075, 1105, 2610, 17464, 22653, 26907, -24900};

    /**
     * Assigned only when onCreate gets past the login and action-count checks; otherwise it stays
     * null.
     */
    public AppBarLayout appBar;

    /**
     * Stays null when onCreate returns early, which is why updateEmptyState checks the pager for
     * null before using it.
     */
    public ViewPager2 viewPager;

    public TextView titleView;

    /**
     * Created hidden in onCreate and shown only by updateEmptyState.
     */
    public ProgressBar loadingBar;

    /**
     * One controller per tab; the index matches the pager position, as the lookups by
     * getCurrentItem show. Entries stay null if onCreate stops early, so onDestroy and
     * onConfigurationChanged check each entry for null.
     */
    public final ReplyListController[] tabPages = new ReplyListController[2];

    /**
     * Attached in onCreate, released in onDestroy and told to reapply insets on configuration
     * changes.
     */
    public WindowInsetsWatcher pageState;

    /**
     * Holds the username read at creation time.
     */
    public String username;

    /**
     * Becomes true only after saved state has been restored and just before the first load is
     * started.
     */
    public boolean loaded;

    /**
     * The first tab's title, set in onCreate.
     */
    public String repliesLabel;

    /**
     * True while updateEmptyState shows the progress bar.
     */
    public boolean replyLoading;

    /**
     * Read by NavClickListener before it acts; nothing sets it.
     */
    public static int categoryName;

    /**
     * Read by ActivityFieldAccessor.myRepliesAdapter; the tabs' lists have their own adapters in
     * tabPages, so nothing sets it.
     */
    public ReplyListAdapter replyAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is locked before the session check, so it applies even when the activity is
        // finished at once.
        OrientationUtils.applyOrientationPolicy(this);
        // Without a session the activity finishes and returns before any view or field is
        // built, leaving every field null.
        if (!SessionUtils.isLoggedIn()) {
            finish();
            return;
        }
        username = MyRepliesActivity.currentUsername();
        // Resource ids are rebuilt from masked keys.
        int tabColor = PhotographyAccessors.resolveInt(LiveViewAccessors.themeResId());
        // The pattern a & ~k | b & k takes each bit from the first constant where k has a 0 and
        // from the second where k has a 1.
        int textColor = ActivityFieldAccessor.getColorRes(this, 0x7f1cc948 & ~tabColor | 0x80e336b7 & tabColor);
        int tabColorKey = PhotographyAccessors.resolveInt(ActivityFieldAccessor.accentKey());
        int maskedTab = 0x7f060dee & ~tabColorKey | 0x80f9f211 & tabColorKey;
        int indicatorKey = PhotographyAccessors.resolveInt(PushCallHelper.secondaryColorId());
        // Written as (a & ~b) | (~a & b), which is a bitwise XOR of maskedTab and indicatorKey.
        int containerColor = ActivityFieldAccessor.getColorRes(this, maskedTab & ~indicatorKey | ~maskedTab & indicatorKey);
        // True when the masked UI-mode value equals 32, the value of
        // Configuration.UI_MODE_NIGHT_YES; the flag is passed on to the status bar, the tab strip,
        // both controllers and the message label.
        boolean useDark = (PushCallHelper.uiModeValue(PushCallHelper.uiModeOf(PhotographyAccessors.getUiConfig(this))) & (StringDecoder.xorKey ^ 0x2a2)) == 32;
        StatusBarUtils.setStatusBar(this, useDark, ActivityFieldAccessor.xorKey ^ 0xffffff61);
        CoordinatorLayout appBarHolder = new CoordinatorLayout(this);
        PushCallHelper.applyActionBarStyle(appBarHolder, textColor);
        int inset = ColorUtils.statusBarHeight(this);
        ScaffoldConfig config = new ScaffoldConfig();
        // The same decoded title is reused below as the first tab's title.
        String primaryTitle = LiveViewAccessors.decodeTable(stringTable, 9, LiveViewAccessors.xorKey ^ 0xfffffe25, 1462);
        config.title = primaryTitle;
        repliesLabel = primaryTitle;
        config.titleEnabled = false;
        config.statusBarHeight = inset;
        int expandedPx = ColorUtils.dpToPx(LiveViewAccessors.xorKey ^ 0xfffffe27);
        config.expandedHeight = expandedPx;
        config.backgroundColor = textColor;
        config.flags = 0;
        config.scrimColor = containerColor;
        config.animated = false;
        config.pinned = true;
        config.collapsedHeight = ColorUtils.dpToPx(PhotographyAccessors.xorKey ^ 0xfffffe91);
        config.navigationClickListener = new NavClickListener(this, (byte) 0);
        ArrayList actions = config.actions;
        int itemCount = PhotographyAccessors.sizeOf(actions);
        int idx = 0;
        int actionCount = 0;
        // Counts the visible action models; only visible ones count against config.layoutMode.
        while (idx < itemCount) {
            DialogButtonModel model = (DialogButtonModel) ActivityFieldAccessor.listGet(actions, idx);
            idx += StringDecoder.xorKey ^ 0x293;
            if (model.visible) {
                actionCount += PhotographyAccessors.xorKey ^ 0xfffffea8;
            }
        }
        // If there are too many visible actions, no content is built and only an error is logged.
        // For example, with maxActions 2 and three visible models, the else branch runs.
        if (actionCount <= config.layoutMode) {
            Toolbar toolbar = ToolbarHelper.createCollapsibleAppBar(this, appBarHolder, config);
            appBar = (AppBarLayout) ActivityFieldAccessor.unwrapView(toolbar);
            LiveViewAccessors.setClickable(appBar, false);
            PhotographyAccessors.getAppBarView(this).setElevation(0.0F);
            LinearLayout tabContainer = new LinearLayout(this);
            // Orientation 1 is LinearLayout.VERTICAL, so the tab strip sits above the pager.
            LiveViewAccessors.setOrientation(tabContainer, 1);
            AppBarUtils.setupScrollingBehavior(toolbar, tabContainer);
            String secondaryTitle = LiveViewAccessors.decodeTable(stringTable, 13, LiveViewAccessors.xorKey ^ 0xfffffe27, 2517);
            String[] tabTitles = new String[2];
            tabTitles[PhotographyAccessors.xorKey ^ 0xfffffea9] = primaryTitle;
            tabTitles[LiveViewAccessors.xorKey ^ 0xfffffe20] = secondaryTitle;
            TabStripView tabStrip = new TabStripView(this, tabTitles, 0, containerColor, TopicTags.selectTextColor(useDark), textColor);
            int tabHeight = TextSizeUtils.calculateMinHeight(this, PhotographyAccessors.xorKey ^ 0xfffffe83);
            // This width is shared by the strip, the pager and the message label.
            int stripWidth = StringDecoder.xorKey ^ 0xfffffd6d;
            LinearLayout.LayoutParams stripParams = new LinearLayout.LayoutParams(stripWidth, tabHeight);
            int margin = DeviceSizeUtil.getScaledSizeDp(this);
            stripParams.leftMargin = margin;
            stripParams.rightMargin = margin;
            PushCallHelper.addView(tabContainer, tabStrip, stripParams);
            // Each controller receives two decoded strings and the dark-mode flag; both are stored
            // in the array from tabPagesOf, which the restore loop and the first load use below.
            ReplyListController firstPage = new ReplyListController(this, appBarHolder,
                    PushCallHelper.decodeFromTable(stringTable, 19, LiveViewAccessors.xorKey ^ 0xfffffe2b, 1262),
                    LiveViewAccessors.decodeTable(stringTable, 29, LiveViewAccessors.xorKey ^ 0xfffffe2d, 3210),
                    useDark);
            ReplyListController[] pages = PhotographyAccessors.tabPagesOf(this);
            pages[0] = firstPage;
            pages[1] = new ReplyListController(this, appBarHolder,
                    StringDecoder.decodeTable(stringTable, 41, PushCallHelper.xorKey ^ 0x93, 1652),
                    PushCallHelper.decodeFromTable(stringTable, 57, PushCallHelper.xorKey ^ 0x88, 526),
                    useDark);
            ContainerAdapter containerAdapter = new ContainerAdapter(new PageSourceAdapter(this, (byte) 3), 0, 0);
            viewPager = PagerFactory.create(this, containerAdapter);
            // A limit of 1 keeps the other of the two pages alive while it is off screen.
            viewPager.setOffscreenPageLimit(1);
            // The pager's callback is given the tab strip, and the strip's selection listener is a
            // dispatcher bound to this activity, so the two are linked in both directions.
            ActivityFieldAccessor.getViewPager(this).registerOnPageChangeCallback(new PageChangeDispatcher(this, tabStrip, (byte) 1));
            tabStrip.setOnTabSelectedListener(new CallbackDispatcher(this, (byte) 2));
            // Height 0 with weight 1 makes the pager fill the vertical space left below the strip.
            PushCallHelper.addView(tabContainer, ActivityFieldAccessor.getViewPager(this), new LinearLayout.LayoutParams(stripWidth, 0, 1.0F));
            PushCallHelper.setContent(appBarHolder, tabContainer);
            loadingBar = ViewHelper.createProgressBar(this);
            // Used for both the progress bar and the message label, so both start hidden until
            // updateEmptyState decides.
            int hiddenVisibility = StringDecoder.xorKey ^ 0x29a;
            PhotographyAccessors.setVisibility(loadingBar, hiddenVisibility);
            CoordinatorLayout.LayoutParams loadingParams = new CoordinatorLayout.LayoutParams(ColorUtils.dpToPx(32), ColorUtils.dpToPx(32));
            // Gravity 17 is Gravity.CENTER; the 32dp progress bar is centered in the content
            // holder.
            loadingParams.gravity = 17;
            PushCallHelper.addView(appBarHolder, LiveViewAccessors.getLoadingBar(this), loadingParams);
            titleView = ViewHelper.createTextView(this, TopicTags.selectTextColor(useDark), 0);
            PhotographyAccessors.setVisibility(titleView, hiddenVisibility);
            LiveViewAccessors.setClickListener(PushCallHelper.getTitleView(this), new NavClickListener(this, (byte) 1));
            CoordinatorLayout.LayoutParams titleParams = new CoordinatorLayout.LayoutParams(stripWidth, PhotographyAccessors.xorKey ^ 0x157);
            titleParams.gravity = 17;
            PushCallHelper.addView(appBarHolder, PushCallHelper.getTitleView(this), titleParams);
            // The LayoutUpdater gets the header view built with the status-bar inset, plus the tab
            // strip. The watcher is stored before attach so cleanup and configuration changes can
            // find it.
            WindowInsetsWatcher watcher = new WindowInsetsWatcher(appBarHolder, true, new LayoutUpdater(this, AppBarUtils.addStatusBarView(this, appBarHolder, textColor, inset), tabStrip, (byte) 2));
            pageState = watcher;
            watcher.requestInsets();
            LiveViewAccessors.setupActionBar(this, appBarHolder);
            // The key is a decoded prefix followed by the saved username, so each account's lists
            // are cached under a separate key.
            StringBuilder builder = new StringBuilder(PhotographyAccessors.decodeFromTable(stringTable, 68, ActivityFieldAccessor.xorKey ^ 0xffffff79, 384));
            PhotographyAccessors.appendTo(builder, PhotographyAccessors.savedUsername(this));
            String stateKey = PhotographyAccessors.builderToString(builder);
            ActivityStateSupplier stateSupplier = new ActivityStateSupplier(this, (byte) 15);
            // A null result means nothing was stored, and both tabs start without restored items.
            ListState savedState = (ListState) WuiPageState.rememberState(this, stateKey, stateSupplier);
            if (savedState != null) {
                // Restore the cached lists of both tabs.
                int i = 0;
                // Assumes savedState.groups has at least as many entries as there are pages, with
                // group i belonging to tab i.
                while (i < pages.length) {
                    ReplyListController controller = pages[i];
                    ItemGroup section = savedState.sections[i];
                    ArrayList replyItems = controller.replies;
                    // Items and extras are merged first and the adapter is notified before the
                    // scroll position is restored, so the restore has rows to position against.
                    PhotographyAccessors.addAllItems(replyItems, section.items);
                    HashMap replyMap = controller.replyMap;
                    HashMap extras = section.extras;
                    PushCallHelper.putAll(replyMap, extras);
                    controller.page = section.index;
                    controller.hasMore = section.loading;
                    controller.reversed = section.refreshing;
                    controller.ended = section.selected;
                    controller.adapter.notifyDataSetChanged();
                    RecyclerView recyclerView = controller.recyclerView;
                    WuiPageState.restoreRecyclerState(recyclerView, section.arguments);
                    i += LiveViewAccessors.xorKey ^ 0xfffffe20;
                }
                // Passing false selects the saved tab without animation, then the app bar's saved
                // state is applied.
                ActivityFieldAccessor.getViewPager(this).setCurrentItem(savedState.position, false);
                WuiPageState.restoreBehaviorState(PhotographyAccessors.getAppBarView(this), savedState.savedLayoutState);
            }
            loaded = true;
            ReplyListController selectedPage = pages[ActivityFieldAccessor.getViewPager(this).getCurrentItem()];
            boolean hasMoreItems = selectedPage.hasMore;
            boolean endedMask = selectedPage.ended;
            // If the controller has neither its hasMore nor its ended flag set, page 1 is
            // requested; otherwise the existing list is refreshed.
            if (!hasMoreItems && !endedMask) {
                selectedPage.loadPage(1);
            } else {
                selectedPage.refreshLater();
            }
            PhotographyAccessors.onSetupComplete(this);
        } else {
            // The message joins a decoded prefix, the maxActions limit and a decoded suffix; the
            // activity stays without content.
            StringBuilder messageBuilder = new StringBuilder(PhotographyAccessors.decodeFromTable(stringTable, 76, ActivityFieldAccessor.xorKey ^ 0xffffff60, 1137));
            String errorMsg = ErrorFactory.format(messageBuilder, config.layoutMode, PushCallHelper.decodeFromTable(stringTable, 93, PushCallHelper.xorKey ^ 0x86, 2578));
            Logger2.error(errorMsg);
        }
    }

    @Override
    public final void onDestroy() {
        // May be null when onCreate returned early.
        WindowInsetsWatcher watcher = ActivityFieldAccessor.insetsWatcherOf(this);
        if (watcher != null) {
            watcher.release();
        }
        for (ReplyListController controller : PhotographyAccessors.tabPagesOf(this)) {
            if (controller != null) {
                // Removes the pending updateTask from the list view so it cannot run after the
                // activity is gone.
                PhotographyAccessors.removeCallbacks(controller.recyclerView, controller.updateTask);
                controller.paging.release();
                ArrayList items = controller.items;
                int itemCount = PhotographyAccessors.sizeOf(items);
                int c = 0;
                while (c < itemCount) {
                    // Each non-null player is released, and the list is cleared afterwards so no
                    // released player stays reachable.
                    VideoPlayerView player = (VideoPlayerView) ActivityFieldAccessor.listGet(items, c);
                    c += LiveViewAccessors.xorKey ^ 0xfffffe20;
                    if (player != null) {
                        player.release();
                    }
                }
                LiveViewAccessors.clearList(items);
            }
        }
        // The parent's onDestroy runs only after all per-tab cleanup.
        super.onDestroy();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The activity-level watcher reapplies its insets first, then each existing page's watcher
        // does the same.
        WindowInsetsWatcher watcher = ActivityFieldAccessor.insetsWatcherOf(this);
        if (watcher != null) {
            watcher.reapplyInsets();
        }
        ReplyListController[] replyListControllers = PhotographyAccessors.tabPagesOf(this);
        int length = replyListControllers.length;
        int i = 0;
        while (i < length) {
            ReplyListController controller = replyListControllers[i];
            if (controller != null) {
                controller.paging.reapplyInsets();
            }
            i += LiveViewAccessors.xorKey ^ 0xfffffe20;
        }
    }

    public final void updateEmptyState() {
        // Does nothing unless live mode is enabled and the loading bar exists, which is only true
        // once onCreate has built the content.
        if (LiveViewAccessors.isLiveEnabled(this)) {
            if (LiveViewAccessors.getLoadingBar(this) == null) {
                return;
            }
            ViewPager2 pager = ActivityFieldAccessor.getViewPager(this);
            if (pager != null) {
                int currentPage = pager.getCurrentItem();
                ReplyListController controller = PhotographyAccessors.tabPagesOf(this)[currentPage];
                // Both indicators require an empty list on the visible tab and a pager scroll
                // state of 0.
                boolean listIdle = controller.replies.isEmpty() && ActivityFieldAccessor.getViewPager(this).getScrollState() == 0;
                // The progress bar needs fetching and the message needs not fetching, so the two
                // are never shown together. Visibility 0 and 8 are View.VISIBLE and View.GONE.
                boolean showLoading = listIdle && controller.loading;
                replyLoading = showLoading;
                PhotographyAccessors.setVisibility(LiveViewAccessors.getLoadingBar(this), showLoading ? 0 : 8);
                if (showLoading) {
                    ProgressBar progressBar = LiveViewAccessors.getLoadingBar(this);
                    ViewHelper.postWithView(progressBar, (View) ActivityFieldAccessor.unwrapView(progressBar));
                }
                boolean showMessage = listIdle && !controller.loading && (controller.hasMore || controller.ended);
                PhotographyAccessors.setVisibility(PushCallHelper.getTitleView(this), showMessage ? 0 : 8);
                if (showMessage) {
                    // When ended is true the label shows a fixed decoded text; when only hasMore
                    // is true it shows controller.message instead.
                    PhotographyAccessors.setText(PushCallHelper.getTitleView(this), controller.ended ? LiveViewAccessors.decodeTable(stringTable, 0, PushCallHelper.xorKey ^ 0x8a, 1587) : controller.message);
                    TextView titleView = PushCallHelper.getTitleView(this);
                    ViewHelper.postWithView(titleView, (View) ActivityFieldAccessor.unwrapView(titleView));
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        String currentUser = PhotographyAccessors.savedUsername(this);
        // A null saved username skips the check. When a different user is now signed in, the
        // activity is recreated so its lists and state key belong to that user.
        if (currentUser != null && !PhotographyAccessors.sameUser(currentUser, MyRepliesActivity.currentUsername())) {
            LiveViewAccessors.recreateActivity(this);
        }
    }

    /**
     * Loads the visible tab again from page 1.
     */
    public final void reload() {
        tabPages[viewPager.getCurrentItem()].loadPage(1);
    }

    /**
     * Delegates to AppSettings.getUsername; it is read at creation and compared again on every
     * resume.
     */
    public static String currentUsername() {
        return AppSettings.getUsername();
    }

}
