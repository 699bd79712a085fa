/*
 * Builds a screen that shows a list of feed posts for one category and keeps it loaded. onCreate
 * reads the category from the launching intent, or uses a default category when it is absent or
 * empty. It then builds the view tree in code: a collapsible toolbar, a subtitle, a
 * pull-to-refresh layout wrapping a RecyclerView, a spinner and an empty-state label. It either
 * restores remembered list state for that category or requests a load. loadFeed asks the forum
 * service for page 1 and passes a PageResponseTask that carries the current requestGeneration and
 * pageKey. The lifecycle methods pause and release the shared video players and reload when the
 * account or default category has changed. The instance methods rely on fields that only onCreate
 * creates, so they must not run before it.
 */
package com.talverex.sailboat.Activity.homepage;

import Logs.Logger2;

import app.refresh.PullToRefreshLayout;
import app.refresh.OverscrollMode;

import app.topic.presenter.TopicPostPresenter;

import app.theme.AccentColors;
import app.theme.ColorUtils;

import app.profile.PageResponseTask;

import app.community.feed.PostListAdapter;
import app.community.feed.ViewConfig;
import app.community.feed.TopicTags;
import app.community.feed.DisplayStyle;

import app.base.BaseActivity;


import app.ui2.DeviceSizeUtil;
import app.ui2.ViewHelper;
import app.ui2.StatusBarUtils;

import app.ui3.OrientationUtils;

import app.upload.ForumClient;
import app.upload.ApiClient2;
import app.upload.ResultCallback;

import app.errors.ErrorFactory;

import app.live.player.VideoPlayerView;

import app.insets.WindowInsetsWatcher;

import app.largetitle.DialogButtonModel;
import app.largetitle.ToolbarHelper;
import app.largetitle.ScaffoldConfig;

import app.refresh.RefreshListener;

import app.session.AppSettings;

import app.discover.PageDataSupplier;
import app.discover.WeeklyPicksClickListener;
import app.discover.ExtraBundle;


import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.app.ActionBar;

import app.appversions.DispatchCallback;

import app.adapter.UiEventConsumer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Every static helper after buildDateTitle casts its Object arguments and acts only when one guard
 * call meets its threshold, returning 0, null or false otherwise. The threshold differs per helper
 * (for example setPostItems needs photoGuard() < 0 while pausePlayer needs <= 0), so any one guard
 * value can leave some helpers active and others skipped.
 */
public final class WeeklyPicksActivity extends BaseActivity {
    public static final int DEFAULT_FLAG;
    public static int initToken;
    // Encoded string table read by the decode helpers
    private static final short[] encodedTable;
    public String categoryName;
    public ProgressBar progressBar;
    public PullToRefreshLayout refreshLayout;
    /**
     * Account name the loaded list belongs to, taken from currentUsername; onResume compares it
     * with the current username to decide on a full reload.
     */
    public String pageKey;
    /** Read by ActivityFieldAccessor.isWeeklyPicksExpanded; the screen has no expanded state of its own, so it stays false. */
    public boolean expanded;
    public TextView subtitleView;
    public RecyclerView recyclerView;
    /**
     * True only after onCreate has refilled the adapter from remembered state; resetAndReload
     * clears it again.
     */
    public boolean restored;
    /**
     * Counter bumped before each new request and on reset, destroy and category change; loadFeed
     * hands its value at request time to the PageResponseTask.
     */
    public int requestGeneration;
    public TextView emptyView;
    /**
     * Set true by loadFeed when a request starts; resetAndReload and the default-category branch
     * of onResume set it back to false before loading again.
     */
    public boolean refreshing;
    public PostListAdapter adapter;
    /**
     * True when the category came from the intent or from loadCategory; when false, loadFeed and
     * onResume keep categoryName on the default category.
     */
    public boolean hasExplicitCategory;
    /**
     * Backing list handed to the PostListAdapter in onCreate; loadFeed and updateEmptyView test
     * its emptiness to choose between the spinner, the refresh indicator and the empty label.
     */
    public final ArrayList posts = new ArrayList<>();
    /**
     * Video players handed to the adapter; onPause pauses each entry and onDestroy releases each
     * entry and then empties the list.
     */
    public final ArrayList players = new ArrayList<>();

    static {
        DEFAULT_FLAG = 0;
        encodedTable = new short[]{1561, 1579, 1585, 1593, 1655, 1547, 1584, 1593, 1590, 1599, 1584, 1593, 1585, 26109, 26062,
                32367, -27944, 24267, 26107, 21437, 23762, 2549, 2535, 2535, 2537, 555, 569, 569, 567, 28640, 23716,
                29810, -26427, 22234, 21404, 2047, 2019, 2019, 2023, 2020, 1965, 1976, 1976, 2042, 2020, 1977, 2045,
                2046, 2045, 2033, 2044, 1977, 2036, 2040, 2042, 1976, 2406, 2420, 2420, 2426, 2429, 2408, 2364, 2401,
                2424, 2418, 2426, 2402, 2367, 2957, 2998, 2998, 2997, 3003, 3000, 2987, 3065, 27865, 21187, 22579,
                -29916, 24533, 28207, 28135, 29411, 3065, 3060, 17918, 22971, 26845, -24710};
    }

    public WeeklyPicksActivity() {
        if (ActivityFieldAccessor.guardCounter() <= 0) {
            long parseLong = Long.parseLong(PushCallHelper.decodeString("YpBXS3HrnNwk5yVEKK0P9"));
            System.out.println(parseLong);
        }
    }

    /**
     * Decodes a key from the table at offset 0, looks up an entry with it and turns that into a
     * LocalDate. It then picks a date from the day-of-year index plus a key-derived offset and
     * returns that date formatted as text.
     */
    public static String buildDateTitle() {
        LocalDate date = ActivityFieldAccessor.toLocalDate(LiveViewAccessors.liveEntry(StringDecoder.decode(encodedTableOrNull(),
                0, ActivityFieldAccessor.xorKey ^ 0xffffff7c, 1624)));
        return PhotographyAccessors.formatDate(PhotographyAccessors.pickDate(date,
                ActivityFieldAccessor.dayIndex(PhotographyAccessors.dayOfYear(date))
                + (PhotographyAccessors.xorKey ^ 0x156)));
    }

    public static void setRefreshMode(Object layout, Object mode) {
        if (PushCallHelper.pushGuard() >= 0) {
            ((PullToRefreshLayout) layout).setRefreshIndicatorMode((OverscrollMode) mode);
        }
    }

    public static void configureStyle(Object style, int first, int second, int third) {
        if (PushCallHelper.pushGuard() > 0) {
            ((DisplayStyle) style).setLayout(first, second, third);
        }
        if (PushCallHelper.pushGuard() <= 0) {
            Long l = Long.decode(LiveViewAccessors.decodeValue("S0omABzEoIKOF7aGzx"));
            System.out.println(l);
        }
    }

    public static void setRefreshVisible(Object layout, boolean visible) {
        if (LiveViewAccessors.liveGuard() > 0) {
            ((PullToRefreshLayout) layout).setRefreshIndicatorVisible(visible);
        }
        if (PushCallHelper.pushGuard() <= 0) {
            int parseInt = Integer.parseInt(ActivityFieldAccessor.decodeLiteral("2uaFsKEyCgwGtgjG7HoIjI"));
            System.out.println(parseInt);
        }
    }

    public static String currentUsername() {
        return LiveViewAccessors.liveGuard() >= 0 ? AppSettings.getUsername() : null;
    }

    public static void setRecyclerAdapter(Object recycler, Object adapter) {
        if (LiveViewAccessors.liveGuard() >= 0) {
            ((RecyclerView) recycler).setAdapter((RecyclerView.Adapter) adapter);
        }
    }

    /**
     * A false result, whether because the bundle is not flagged or because the guard fails, makes
     * onCreate discard the remembered state and request a fresh load.
     */
    public static boolean isStateValid(Object state) {
        return PhotographyAccessors.photoGuard() < 0 ? ((ExtraBundle) state).flagged : false;
    }

    /**
     * Used for the recycler's bottom padding, so a failing guard just drops the extra space for
     * the navigation bar.
     */
    public static int resolveBarHeight(Object context) {
        return PushCallHelper.pushGuard() > 0 ? ColorUtils.navigationBarHeight((Context) context) : 0;
    }

    public static int resolveScaledWidth(Object context) {
        return StringDecoder.decoderGuard() >= 0 ? DeviceSizeUtil.getScaledSizeDp((Context) context) : 0;
    }

    /**
     * Replaces the adapter's items; resetAndReload passes an empty list to clear the screen, and
     * onCreate passes the remembered items.
     */
    public static void setPostItems(Object adapter, Object items) {
        if (PhotographyAccessors.photoGuard() < 0) {
            ((PostListAdapter) adapter).setItems((List) items);
        }
        if (PushCallHelper.pushGuard() <= 0) {
            Float f = Float.valueOf(PhotographyAccessors.decodeFloat("Nwco"));
            System.out.println(f);
        }
    }

    public static void logMessage(Object message) {
        if (LiveViewAccessors.liveGuard() > 0) {
            Logger2.log((String) message);
        }
    }

    /**
     * Every string read from the table in this class goes through here, so when the guard fails
     * the decode helpers receive null instead of the table.
     */
    public static short[] encodedTableOrNull() {
        return PhotographyAccessors.photoGuard() < 0 ? encodedTable : null;
    }

    public static Bundle listStateOf(Object state) {
        return PushCallHelper.pushGuard() > 0 ? ((ExtraBundle) state).extras : null;
    }

    public static void setMaxOverscroll(Object layout, float distanceDp) {
        if (LiveViewAccessors.liveGuard() >= 0) {
            ((PullToRefreshLayout) layout).setMaxOverscrollDistanceDp(distanceDp);
        }
        if (ActivityFieldAccessor.guardCounter() <= 0) {
            Integer integer = Integer.valueOf(StringDecoder.decodeString("CFTEMP1x22zoLljfJXdsnoCs"));
            System.out.println(integer);
        }
    }

    public static void releasePlayer(Object player) {
        if (LiveViewAccessors.liveGuard() >= 0) {
            ((VideoPlayerView) player).release();
        }
    }

    public static boolean isActionEnabled(Object action) {
        return PushCallHelper.pushGuard() >= 0 ? ((DialogButtonModel) action).enabled : false;
    }

    public static void setLayoutManager(Object recycler, Object layoutManager) {
        if (LiveViewAccessors.liveGuard() >= 0) {
            ((RecyclerView) recycler).setLayoutManager((RecyclerView.LayoutManager) layoutManager);
        }
    }

    public static void addOverlay(Object layout, Object view) {
        if (PushCallHelper.pushGuard() > 0) {
            ((PullToRefreshLayout) layout).addOverlayView((View) view);
        }
    }

    public static OverscrollMode defaultOverscrollMode() {
        return LiveViewAccessors.liveGuard() >= 0 ? OverscrollMode.PUSH : null;
    }

    public static RecyclerView recyclerOf(Object layout) {
        return PhotographyAccessors.photoGuard() < 0 ? ((PullToRefreshLayout) layout).getRecyclerView() : null;
    }

    /**
     * Returns the client's service field, which loadFeed casts to ApiClient2 before fetching
     * topics.
     */
    public static Object serviceOf(Object client) {
        return PhotographyAccessors.photoGuard() < 0 ? ((ForumClient) client).service : null;
    }

    public static int selectTagColor(boolean darkMode) {
        return PushCallHelper.pushGuard() >= 0 ? TopicTags.selectColorStyle(darkMode) : 0;
    }

    public static ProgressBar createSpinner(Object context) {
        return PhotographyAccessors.photoGuard() < 0 ? ViewHelper.createProgressBar((Context) context) : null;
    }

    public static TextView createLabel(Object context, int color, int style) {
        return LiveViewAccessors.liveGuard() >= 0 ? ViewHelper.createTextView((Context) context, color, style) : null;
    }

    public static int pinkColor() {
        return StringDecoder.decoderGuard() > 0 ? TopicTags.COLOR_PINK : 0;
    }

    public static int selectTextColor(boolean darkMode) {
        return StringDecoder.decoderGuard() >= 0 ? TopicTags.selectTextColor(darkMode) : 0;
    }

    /**
     * Returns the config's layoutMode byte; onCreate compares the number of enabled actions
     * against it to decide whether to build the screen at all.
     */
    public static byte maxActionsOf(Object config) {
        return PushCallHelper.pushGuard() >= 0 ? ((ScaffoldConfig) config).layoutMode : (byte) 0;
    }

    public static void setRefreshListener(Object layout, Object listener) {
        if (StringDecoder.decoderGuard() > 0) {
            ((PullToRefreshLayout) layout).setOnRefreshListener((RefreshListener) listener);
        }
        if (PhotographyAccessors.photoGuard() >= 0) {
            String s = StringDecoder.decodeString("837QBaWtu5");
            System.out.println(s);
        }
    }

    public static void setFitsWindow(Object root, boolean fits) {
        if (PushCallHelper.pushGuard() >= 0) {
            ((CoordinatorLayout) root).setFitsSystemWindows(fits);
        }
        if (StringDecoder.decoderGuard() <= 0) {
            String s = LiveViewAccessors.decodeValue("vzWSrM");
            System.out.println(s);
        }
    }

    public static void restoreRecycler(Object recycler, Object state) {
        if (PushCallHelper.pushGuard() > 0) {
            WuiPageState.restoreRecyclerState((RecyclerView) recycler, (Parcelable) state);
        }
        if (StringDecoder.decoderGuard() <= 0) {
            Float f = Float.valueOf(PushCallHelper.decodeString("lrxCVPrzIJtSjjOLYpqxKXCo"));
            System.out.println(f);
        }
    }

    public static ArrayList savedItemsOf(Object state) {
        return LiveViewAccessors.liveGuard() > 0 ? ((ExtraBundle) state).items : null;
    }

    public static ForumClient forumClient() {
        return StringDecoder.decoderGuard() >= 0 ? ForumClient.getInstance() : null;
    }

    public static void pausePlayer(Object player, boolean paused) {
        if (PhotographyAccessors.photoGuard() <= 0) {
            ((VideoPlayerView) player).pausePlayback(paused);
        }
    }

    /**
     * Forwards to OrientationUtils.createClickDetector with the root view and consumer; onCreate
     * ignores the returned watcher.
     */
    public static WindowInsetsWatcher watchInsets(Object view, Object consumer) {
        return PhotographyAccessors.photoGuard() < 0 ? OrientationUtils.createClickDetector((View) view, (Consumer) consumer) : null;
    }

    public static void setShowIndicatorOnProgrammatic(Object layout, boolean show) {
        if (PushCallHelper.pushGuard() >= 0) {
            ((PullToRefreshLayout) layout).setShowIndicatorForProgrammaticRefresh(show);
        }
    }

    public static String buildMessage(Object builder, int value, Object suffix) {
        return PushCallHelper.pushGuard() > 0 ? ErrorFactory.formatLabel((StringBuilder) builder, value, (String) suffix) : null;
    }

    public static void setActionBarElevation(Object actionBar, float elevation) {
        if (StringDecoder.decoderGuard() > 0) {
            ((ActionBar) actionBar).setElevation(elevation);
        }
    }

    public static void applyStatusBar(Object activity, boolean darkMode, int flags) {
        if (PushCallHelper.pushGuard() > 0) {
            StatusBarUtils.setStatusBar((Activity) activity, darkMode, flags);
        }
        if (StringDecoder.decoderGuard() <= 0) {
            Float f = Float.valueOf(StringDecoder.decodeString("5ntd69VDwtXlhVqJa"));
            System.out.println(f);
        }
    }

    public static int statusBarHeightOf(Object context) {
        return PhotographyAccessors.photoGuard() <= 0 ? ColorUtils.statusBarHeight((Context) context) : 0;
    }

    public static void setIndicatorColors(Object layout, int first, int second) {
        if (StringDecoder.decoderGuard() >= 0) {
            ((PullToRefreshLayout) layout).setIndicatorColors(first, second);
        }
    }

    public static void setRefreshing(Object layout, boolean refreshing) {
        if (PhotographyAccessors.photoGuard() <= 0) {
            ((PullToRefreshLayout) layout).setRefreshing(refreshing);
        }
    }

    public static Toolbar createToolbar(Object activity, Object root, Object config) {
        return LiveViewAccessors.liveGuard() > 0 ? ToolbarHelper.createCollapsibleAppBar((AppCompatActivity) activity, (CoordinatorLayout) root, (ScaffoldConfig) config)
                : null;
    }

    public static int dpToPxValue(int dp) {
        return LiveViewAccessors.liveGuard() >= 0 ? ColorUtils.dipToPx(dp) : 0;
    }

    /**
     * Looks up or creates remembered state under the given key, using the supplier to produce it;
     * onCreate casts the result to ExtraBundle.
     */
    public static Object createStateWrapper(Object context, Object key, Object supplier) {
        return StringDecoder.decoderGuard() >= 0 ? WuiPageState.rememberState((Context) context, (String) key, (Supplier) supplier)
                : null;
    }

    /**
     * Converts an opaque color key into the int mask used to select bits of a resource id in
     * onCreate.
     */
    public static int measureFlags(Object value) {
        return PhotographyAccessors.photoGuard() < 0 ? PhotographyAccessors.toFlagValue(value) : 0;
    }

    /**
     * Issues the featured-feed request for one page; the callback receives the result, so nothing
     * is returned here.
     */
    public static void fetchTopics(Object service, Object path, Object category, int page, Object callback) {
        if (StringDecoder.decoderGuard() >= 0) {
            ((ApiClient2) service).getFeaturedFeed((String) path, (String) category, page, (ResultCallback) callback);
        }
    }

    public static void setItemAnimator(Object recycler, Object animator) {
        if (LiveViewAccessors.liveGuard() >= 0) {
            ((RecyclerView) recycler).setItemAnimator((RecyclerView.ItemAnimator) animator);
        }
        if (LiveViewAccessors.liveGuard() <= 0) {
            String s = LiveViewAccessors.decodeValue("69iAAXie85oatOvu");
            System.out.println(s);
        }
    }

    public static String savedSubtitleOf(Object state) {
        return StringDecoder.decoderGuard() > 0 ? ((ExtraBundle) state).name : null;
    }

    public static ArrayList actionsOf(Object config) {
        return PushCallHelper.pushGuard() >= 0 ? ((ScaffoldConfig) config).actions : null;
    }

    public static int accentColor() {
        return PushCallHelper.pushGuard() > 0 ? AccentColors.getAccentColor() : 0;
    }

    public static void applyOrientation(Object activity) {
        if (PushCallHelper.pushGuard() > 0) {
            OrientationUtils.applyOrientationPolicy((Activity) activity);
        }
    }

    /**
     * Uses the message when it is non-empty and otherwise a default text decoded from the table at
     * offset 13. The label's visibility is 0 (View.VISIBLE) when the posts list is empty and 8
     * (View.GONE) otherwise.
     */
    public final void updateEmptyView(String message) {
        PhotographyAccessors.setText(LiveViewAccessors.getEmptyView(this),
                PhotographyAccessors.isEmpty(message)
                ? StringDecoder.decode(encodedTableOrNull(), 13, ActivityFieldAccessor.xorKey ^ 0xffffff79, 721) : message);
        PhotographyAccessors.setVisibility(LiveViewAccessors.getEmptyView(this),
                LiveViewAccessors.isListEmpty(PushCallHelper.getPosts(this)) ? 0 : 8);
    }

    /**
     * Clears the list and starts over for the current account. pageKey is refreshed, the
     * generation moves by a key-derived step, both flags are cleared, the adapter is emptied and
     * then a load is requested.
     */
    public final void resetAndReload() {
        pageKey = currentUsername();
        requestGeneration = PhotographyAccessors.getRequestGeneration(this) + (LiveViewAccessors.xorKey ^ 0xfffffe20);
        refreshing = false;
        restored = false;
        setPostItems(LiveViewAccessors.getAdapter(this), new ArrayList<>());
        PhotographyAccessors.requestLoad(this);
    }

    /**
     * Shows the picks of the given category: it becomes the explicit category and the list is
     * reset and loaded again.
     */
    public final void loadCategory(String category) {
        categoryName = category;
        hasExplicitCategory = true;
        resetAndReload();
    }

    /**
     * Does nothing unless the pull-disabled, in-flight and busy checks on this activity all return
     * false, so repeated calls while a request is pending start no second request.
     */
    public final void loadFeed() {
        if (!ActivityFieldAccessor.isPullDisabled(this) && !ActivityFieldAccessor.isRefreshInFlight(this)
                && !PhotographyAccessors.isBusy(this)) {
            // Without an explicit category the default is read again on each load, so a changed
            // default is picked up here.
            if (!PushCallHelper.hasCategory(this)) {
                categoryName = PushCallHelper.defaultCategory();
            }
            refreshing = true;
            // This equals the old generation plus one, for example 4 gives 0 - (0 - 4 - 1) = 5;
            // the stored field and the local copy passed to the callback hold the same value.
            int generation = requestGeneration = 0 - (0 - PhotographyAccessors.getRequestGeneration(this) - 1);
            String key = PhotographyAccessors.getPageKey(this);
            TextView view = LiveViewAccessors.getEmptyView(this);
            // The same key-derived value hides both the empty label and, when the list already has
            // posts, the spinner.
            int hidden = StringDecoder.xorKey ^ 0x29a;
            PhotographyAccessors.setVisibility(view, hidden);
            ProgressBar bar = PhotographyAccessors.getProgressBar(this);
            ArrayList list = PushCallHelper.getPosts(this);
            // An empty list shows the centered spinner; a non-empty list keeps its rows and shows
            // the pull-to-refresh indicator instead.
            PhotographyAccessors.setVisibility(bar, LiveViewAccessors.isListEmpty(list) ? 0 : hidden);
            if (!LiveViewAccessors.isListEmpty(list)) {
                setRefreshing(ActivityFieldAccessor.getRefreshLayout(this), true);
            }
            ForumClient client = forumClient();
            String category = ActivityFieldAccessor.getCategoryName(this);
            // The callback takes the generation and page key captured at this moment, so it holds
            // the values of this request even if the fields change before the response arrives.
            PageResponseTask callback = new PageResponseTask(this, generation, key, (byte) 7);
            // Always requests page 1 of the current category, with the request path decoded from
            // the table at offset 21.
            fetchTopics((ApiClient2) serviceOf(client),
                    PhotographyAccessors.decode(encodedTableOrNull(), 21, ActivityFieldAccessor.xorKey ^ 0xffffff75,
                    2434), category, 1, callback);
        }
        if (PhotographyAccessors.photoGuard() >= 0) {
            int parseInt = Integer.parseInt(StringDecoder.decodeString("UKyWKF0hlcdJeF72IxwH8ZNOjZDy"));
            System.out.println(parseInt);
        }
    }

    /**
     * The whole view hierarchy is built in code here. Each view is stored in a field and then read
     * back through the accessor classes, so every later method depends on this having run. The
     * screen is only built when the enabled-action count fits the config's limit; otherwise only a
     * message is logged.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyOrientation(this);
        // The intent extra name is decoded from the table at offset 25; a null or empty value
        // means no explicit category.
        String s = LiveViewAccessors.getStringExtra(ActivityFieldAccessor.getIntent(this),
                PhotographyAccessors.decode(encodedTableOrNull(), 25, StringDecoder.xorKey ^ 0x296, 604));
        categoryName = s;
        boolean explicitCategory;
        if (s != null && !PhotographyAccessors.isEmpty(s)) {
            explicitCategory = true;
        } else {
            explicitCategory = false;
        }
        hasExplicitCategory = explicitCategory;
        if (!explicitCategory) {
            categoryName = PushCallHelper.defaultCategory();
        }
        // pageKey is set before any load so that onResume can detect a later account switch.
        pageKey = currentUsername();
        boolean darkMode;
        // The masked uiMode is compared with 32, the value of Configuration.UI_MODE_NIGHT_YES, to
        // pick dark styling.
        if ((PushCallHelper.uiModeOf(PushCallHelper.configOf(PhotographyAccessors.getResources(this)))
                & (PhotographyAccessors.xorKey ^ 0xfffffe99)) == 32) {
            darkMode = true;
        } else {
            darkMode = false;
        }
        applyStatusBar(this, darkMode, PhotographyAccessors.xorKey ^ 0xfffffeb9);
        // Color resource ids are stored masked and unmasked here
        int backgroundKey = measureFlags(PhotographyAccessors.backgroundColorKey());
        // The two constants are bitwise complements, so a & ~k | b & k equals the first constant
        // XOR k; for example k = 0x1 gives 0x7f06dd02.
        int backgroundColor = ActivityFieldAccessor.getColor(this, 0x7f06dd03 & ~backgroundKey | 0x80f922fc & backgroundKey);
        int surfaceKey = measureFlags(PhotographyAccessors.surfaceColorKey());
        int surfaceMasked = 0x7f0666f5 & ~surfaceKey | 0x80f9990a & surfaceKey;
        int surfaceMask = measureFlags(ActivityFieldAccessor.surfaceColorMask());
        // masked & ~mask | ~masked & mask is masked XOR mask, so the surface id is the first
        // constant XORed with two keys in turn.
        int surfaceColor = ActivityFieldAccessor.getColor(this, surfaceMasked & ~surfaceMask | ~surfaceMasked & surfaceMask);
        int titleKey = measureFlags(LiveViewAccessors.titleColorKey());
        int titleColor = ActivityFieldAccessor.getColor(this, 0x7f1cc8ef & ~titleKey | 0x80e33710 & titleKey);
        CoordinatorLayout root = new CoordinatorLayout(this);
        PushCallHelper.setBackgroundColor(root, backgroundColor);
        setFitsWindow(root, false);
        LiveViewAccessors.setContentView(this, root);
        int statusBarHeight = statusBarHeightOf(this);
        // Toolbar height in pixels from a key-derived dp value; it sets both the collapsed toolbar
        // height and the content's top margin.
        int toolbarHeight = dpToPxValue(StringDecoder.xorKey ^ 0x2aa);
        ScaffoldConfig config = new ScaffoldConfig();
        config.title = PushCallHelper.decode(encodedTableOrNull(), 29, ActivityFieldAccessor.xorKey ^ 0xffffff77,
                2252);
        config.titleEnabled = false;
        config.statusBarHeight = statusBarHeight;
        int paddingDp = PushCallHelper.xorKey ^ 0x85;
        config.contentPadding = dpToPxValue(paddingDp);
        config.backgroundColor = backgroundColor;
        config.elevation = 0;
        config.titleColor = titleColor;
        config.transparent = false;
        config.collapsible = true;
        config.collapsedHeight = toolbarHeight;
        config.navigationClickListener = new WeeklyPicksClickListener(this, (byte) 0);
        // Counts the enabled actions; the index advances by a key-derived step rather than a
        // literal 1.
        ArrayList actions = actionsOf(config);
        int actionCount = PhotographyAccessors.sizeOf(actions);
        int index = 0;
        int enabledCount = 0;
        while (index < actionCount) {
            Object action = ActivityFieldAccessor.itemAt(actions, index);
            index += PushCallHelper.xorKey ^ 0x82;
            if (isActionEnabled((DialogButtonModel) action)) {
                enabledCount = (StringDecoder.xorKey ^ 0x293) + enabledCount;
            }
        }
        // Only when the enabled actions fit the config's limit is the toolbar and content created;
        // otherwise the else branch just logs.
        if (enabledCount <= maxActionsOf(config)) {
            ActionBar actionBar = ActivityFieldAccessor.supportActionBarOf(createToolbar(this, root, config));
            LiveViewAccessors.setShowTitle(actionBar, false);
            setActionBarElevation(actionBar, 0.0F);
            LinearLayout layout = new LinearLayout(this);
            LiveViewAccessors.setOrientation(layout, 1);
            int matchParent = StringDecoder.xorKey ^ 0xfffffd6d;
            ViewGroup.MarginLayoutParams params = new CoordinatorLayout.LayoutParams(matchParent, matchParent);
            // The +24 and -24 cancel out, so the margin is statusBarHeight + toolbarHeight, for
            // example 63 + 147 = 210 px, placing the content under the toolbar.
            params.topMargin = statusBarHeight + 24 + toolbarHeight - 24;
            PushCallHelper.addViewAt(root, layout, 0, params);
            int horizontalPadding = resolveScaledWidth(this);
            // The subtitle field is assigned here and read back through the accessor for every
            // later step.
            ActivityFieldAccessor.setTextSize(subtitleView = new TextView(this), 13.0F);
            PhotographyAccessors.setTextColor(LiveViewAccessors.getSubtitleView(this), selectTagColor(darkMode));
            TextView subtitle = LiveViewAccessors.getSubtitleView(this);
            int topPadding = dpToPxValue(paddingDp);
            int bottomPaddingDp = PhotographyAccessors.xorKey ^ 0xfffffea5;
            LiveViewAccessors.setPadding(subtitle, horizontalPadding, topPadding, horizontalPadding, dpToPxValue(bottomPaddingDp));
            TextView subtitleForLayout = LiveViewAccessors.getSubtitleView(this);
            int wrapContent = StringDecoder.xorKey ^ 0xfffffd6c;
            PushCallHelper.addView(layout, subtitleForLayout, new LinearLayout.LayoutParams(matchParent, wrapContent));
            // The refresh layout is created and stored in its field in the same expression, with
            // overscroll capped at 160 dp.
            setMaxOverscroll(refreshLayout = new PullToRefreshLayout(this, 0), 160.0F);
            setRefreshVisible(ActivityFieldAccessor.getRefreshLayout(this), true);
            setShowIndicatorOnProgrammatic(ActivityFieldAccessor.getRefreshLayout(this), true);
            setRefreshMode(ActivityFieldAccessor.getRefreshLayout(this), defaultOverscrollMode());
            setIndicatorColors(ActivityFieldAccessor.getRefreshLayout(this), accentColor(), surfaceColor);
            // Pull gestures are dispatched through a DispatchCallback tied to this activity with
            // code 27.
            setRefreshListener(ActivityFieldAccessor.getRefreshLayout(this), new DispatchCallback(this, (byte) 27));
            PushCallHelper.addView(layout, ActivityFieldAccessor.getRefreshLayout(this),
                    new LinearLayout.LayoutParams(matchParent, 0, 1.0F));
            // The RecyclerView is the one owned by the refresh layout, not a new one; it is stored
            // in its field before the layout manager is set.
            setLayoutManager(recyclerView = recyclerOf(ActivityFieldAccessor.getRefreshLayout(this)), new LinearLayoutManager(this));
            // Passing null removes the default item animator, so item changes are not animated.
            setItemAnimator(LiveViewAccessors.getRecyclerView(this), null);
            PushCallHelper.setNestedScrollingEnabled(LiveViewAccessors.getRecyclerView(this), false);
            RecyclerView recycler = LiveViewAccessors.getRecyclerView(this);
            int recyclerTopPadding = dpToPxValue(ActivityFieldAccessor.xorKey ^ 0xffffff75);
            int verticalPaddingDp = PushCallHelper.xorKey ^ 0x9b;
            // (resolveBarHeight - 1) + 1 equals resolveBarHeight, so the bottom padding is the dp
            // padding plus the navigation bar height, for example 48 + 126 = 174 px.
            ActivityFieldAccessor.setPadding(recycler, horizontalPadding, recyclerTopPadding, horizontalPadding,
                    dpToPxValue(verticalPaddingDp) + (resolveBarHeight(this) - 1) + 1);
            ViewConfig listConfig = new ViewConfig();
            // The ViewConfig fields receive values by their names as they stand: width and height
            // get the surface and title colors, and clickable gets the dark-mode flag.
            listConfig.width = surfaceColor;
            listConfig.height = titleColor;
            listConfig.clickable = darkMode;
            listConfig.color = selectTagColor(darkMode);
            listConfig.secondaryColor = selectTextColor(darkMode);
            listConfig.accentColor = pinkColor();
            listConfig.loading = true;
            listConfig.expanded = false;
            listConfig.placeholder = PushCallHelper.decode(encodedTableOrNull(), 35, StringDecoder.xorKey ^ 0x287,
                    1943);
            TopicPostPresenter presenter = new TopicPostPresenter(this, listConfig);
            HashMap map = new HashMap<>();
            DisplayStyle style = new DisplayStyle();
            configureStyle(style, PushCallHelper.xorKey ^ 0x97, 0, bottomPaddingDp);
            // The adapter gets the same posts and players lists that this activity later reads, so
            // changes to those lists are shared with it.
            PostListAdapter listAdapter = adapter = new PostListAdapter(this, PushCallHelper.getPosts(this), listConfig, presenter, map,
                    PhotographyAccessors.getPlayers(this), style);
            setRecyclerAdapter(LiveViewAccessors.getRecyclerView(this), listAdapter);
            // The spinner starts with a key-derived visibility and is overlaid on the refresh
            // layout with centered gravity.
            PhotographyAccessors.setVisibility(progressBar = createSpinner(this), PhotographyAccessors.xorKey ^ 0xfffffea1);
            int spinnerSizeDp = ActivityFieldAccessor.xorKey ^ 0xffffff57;
            CoordinatorLayout.LayoutParams spinnerParams = new CoordinatorLayout.LayoutParams(dpToPxValue(spinnerSizeDp), dpToPxValue(spinnerSizeDp));
            int center = LiveViewAccessors.xorKey ^ 0xfffffe30;
            spinnerParams.gravity = center;
            LiveViewAccessors.setLayoutParams(PhotographyAccessors.getProgressBar(this), spinnerParams);
            addOverlay(ActivityFieldAccessor.getRefreshLayout(this), PhotographyAccessors.getProgressBar(this));
            emptyView = createLabel(this, selectTextColor(darkMode), 0);
            CoordinatorLayout.LayoutParams emptyParams = new CoordinatorLayout.LayoutParams(matchParent, wrapContent);
            emptyParams.gravity = center;
            LiveViewAccessors.setLayoutParams(LiveViewAccessors.getEmptyView(this), emptyParams);
            ActivityFieldAccessor.setGravity(LiveViewAccessors.getEmptyView(this), center);
            LiveViewAccessors.setPadding(LiveViewAccessors.getEmptyView(this), horizontalPadding, dpToPxValue(verticalPaddingDp),
                    horizontalPadding, dpToPxValue(verticalPaddingDp));
            // Clicks on the empty label go to a WeeklyPicksClickListener with code 1; the
            // navigation listener uses code 0.
            LiveViewAccessors.setOnClickListener(LiveViewAccessors.getEmptyView(this), new WeeklyPicksClickListener(this, (byte) 1));
            addOverlay(ActivityFieldAccessor.getRefreshLayout(this), LiveViewAccessors.getEmptyView(this));
            watchInsets(root, new UiEventConsumer(this, (byte) 23));
            // The state key is a decoded prefix followed by the category name, so each category
            // keeps its own remembered state.
            StringBuilder builder = new StringBuilder(StringDecoder.decode(encodedTableOrNull(), 56,
                    PushCallHelper.xorKey ^ 0x8e, 2321));
            PhotographyAccessors.append(builder, ActivityFieldAccessor.getCategoryName(this));
            ExtraBundle savedState = (ExtraBundle) createStateWrapper(this, PhotographyAccessors.buildString(builder),
                    new PageDataSupplier(this, (byte) 11));
            // Restoring requires both a non-null bundle and a valid flag; in that case the items,
            // subtitle and scroll position are reapplied without a network request.
            if (savedState != null && isStateValid(savedState)) {
                setPostItems(LiveViewAccessors.getAdapter(this), savedItemsOf(savedState));
                restored = true;
                PhotographyAccessors.setText(LiveViewAccessors.getSubtitleView(this), savedSubtitleOf(savedState));
                // pageKey becomes the current account here, so onResume will not reload a restored
                // list straight away.
                ActivityFieldAccessor.setPageKey(this, PhotographyAccessors.currentAccount());
                restoreRecycler(LiveViewAccessors.getRecyclerView(this), listStateOf(savedState));
                if (PushCallHelper.pushGuard() <= 0) {
                    double parseDouble = Double.parseDouble(LiveViewAccessors.decodeValue("8TuxxjZcRVKeqeq4KWXf22PZU"));
                    System.out.println(parseDouble);
                }
            } else {
                // No usable remembered state exists, so a fresh load is requested.
                PhotographyAccessors.requestLoad(this);
            }
        } else {
            // The log text combines a decoded prefix, the config's limit and a decoded suffix; no
            // views are created in this branch.
            logMessage(buildMessage(new StringBuilder(PushCallHelper.decode(encodedTableOrNull(), 69,
                    StringDecoder.xorKey ^ 0x283, 3033)), maxActionsOf(config),
                    LiveViewAccessors.decode(encodedTableOrNull(), 86, LiveViewAccessors.xorKey ^ 0xfffffe24, 3028)));
        }
    }

    @Override
    public final void onDestroy() {
        // The generation is moved before players are released, so its value differs from any the
        // pending callbacks captured.
        requestGeneration = PhotographyAccessors.getRequestGeneration(this) + (PushCallHelper.xorKey ^ 0x82);
        ArrayList list = PhotographyAccessors.getPlayers(this);
        int size = PhotographyAccessors.sizeOf(list);
        int index = 0;
        // Null entries are skipped; each other player is released, and the list is emptied
        // afterwards so the adapter no longer holds the released players.
        while (index < size) {
            Object item = ActivityFieldAccessor.itemAt(list, index);
            index += ActivityFieldAccessor.xorKey ^ 0xffffff70;
            VideoPlayerView player = (VideoPlayerView) item;
            if (player != null) {
                releasePlayer(player);
            }
        }
        LiveViewAccessors.clearList(list);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Every non-null player is paused before super.onPause, with the same key-derived index
        // step as the destroy loop.
        ArrayList list = PhotographyAccessors.getPlayers(this);
        int size = PhotographyAccessors.sizeOf(list);
        int index = 0;
        while (index < size) {
            Object item = ActivityFieldAccessor.itemAt(list, index);
            index += LiveViewAccessors.xorKey ^ 0xfffffe20;
            VideoPlayerView player = (VideoPlayerView) item;
            if (player != null) {
                pausePlayer(player, true);
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A null adapter means onCreate did not build the screen, and both branches are skipped. A
        // changed account triggers a full reload.
        if (LiveViewAccessors.getAdapter(this) != null
                && !PhotographyAccessors.equalsText(PhotographyAccessors.getPageKey(this), currentUsername())) {
            ActivityFieldAccessor.reloadAll(this);
            if (PhotographyAccessors.photoGuard() >= 0) {
                float parseFloat = Float.parseFloat(LiveViewAccessors.decodeValue("s51ezSEs3SIlHplQJ"));
                System.out.println(parseFloat);
            }
        } else if (LiveViewAccessors.getAdapter(this) != null && !PushCallHelper.hasCategory(this)
                && !PhotographyAccessors.equalsText(ActivityFieldAccessor.getCategoryName(this),
                PushCallHelper.defaultCategory())) {
            // Reached when there is no explicit category and the default category has changed.
            // loadFeed will then switch categoryName to the new default, after the generation is
            // moved and refreshing is cleared.
            requestGeneration = PhotographyAccessors.getRequestGeneration(this) + (ActivityFieldAccessor.xorKey ^ 0xffffff70);
            refreshing = false;
            PhotographyAccessors.requestLoad(this);
        }
    }
}
