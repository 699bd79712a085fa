/*
 * Builds a ranking screen with three tabs. onCreate sets the status-bar style and window colors
 * from the night-mode setting and builds a CoordinatorLayout. That layout holds a collapsing
 * toolbar, a three-label TabStripView inside the app bar, and a ViewPager2 fed by three RankingTab
 * states. It then restores the last saved page and loads the selected tab if it has not loaded
 * yet. loadItem fetches the next page for a tab in one of two ways, ForumClient.fetchHotRanking
 * for owner tabs or a hand-built OkHttp GET for the others, and both routes report to a
 * PageResponseTask. Most static helpers wrap one field read or call behind a probe check that
 * returns null, 0 or false when the check fails, so callers must tolerate those fallbacks.
 */
package com.talverex.sailboat.Activity.community.profile;

import Logs.Logger2;

import app.adapter.LayoutUpdater;
import app.adapter.PageSourceAdapter;


import com.google.android.material.appbar.AppBarLayout;

import okhttp3.HttpUrl;

import okhttp3.OkHttpClient;

import okhttp3.Request;

import okhttp3.Call;

import app.theme.ColorUtils;

import app.profile.PageResponseTask;
import app.profile.CurrentItemSupplier;
import app.profile.RankingTab;
import app.profile.RankingIndexCallbacks;
import app.profile.PageChangeDispatcher;
import app.profile.AppBarOffsetListener;

import app.grid.GridConfig;

import androidx.viewpager2.widget.ViewPager2;

import containers.ContainerAdapter;

import app.base.BaseActivity;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.DeviceSizeUtil;
import app.ui2.ViewHelper;
import app.ui2.StatusBarUtils;

import app.ui3.InsetsHelper;
import app.ui3.OrientationUtils;
import app.ui3.AppBarUtils;
import app.ui3.TextSizeUtils;

import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.upload.ResultCallback;

import app.errors.ErrorFactory;

import app.largetitle.ScaffoldConfig;
import app.largetitle.DialogButtonModel;
import app.largetitle.ToolbarHelper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.order.PagerUtils;

import app.callback2.TabStripView;
import app.callback2.SelectionListener;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.ui.waterui.view.core.WuiPageState;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class RankingIndexActivity extends BaseActivity {
    public static final int DEFAULT_MODE;
    /**
     * Backing table for every decodeString call in this class; each call passes it with its own
     * start offset and key arguments, so entries must not be reordered.
     */
    private static final short[] ENCODED_SHORTS;
    /**
     * Chosen in onCreate from LiveViewAccessors.isNightMode, with one constant for night mode and
     * another otherwise; nothing else in this class reads it.
     */
    public int backgroundColor;
    /**
     * Result of ActivityFieldAccessor.applyFlags for the unmasked primary id computed in onCreate.
     */
    public int systemUiFlags;
    public int loadedCount;
    /**
     * Assigned once in onCreate from newPager; stays null if that helper's guard fails, so later
     * reads depend on onCreate having run fully.
     */
    public ViewPager2 viewPager;
    /**
     * Result of ActivityFieldAccessor.applyFlags for the unmasked secondary id computed in
     * onCreate.
     */
    public int navigationFlags;
    /**
     * True when the configuration's uiMode marks night mode; it also chooses the status-bar style
     * in onCreate.
     */
    public boolean isDarkMode;
    /**
     * Taken from ForumClient.getInstance during field initialization, so it exists before onCreate
     * runs; it is null if forumClient's guard fails.
     */
    public final ForumClient requestManager = forumClient();
    public final ArrayList pendingItems = new ArrayList<>();
    public final HashSet visitedTabs = new HashSet<>();

    static {
        DEFAULT_MODE = 0;
        ENCODED_SHORTS = new short[]{25519, -29826, 1180, 1183, 23942, 25133, 24911, 24863, 23601, 25493, 19092, 25275, 25049,
                26539, -29579, 831, 807, 830, 821, 802, 803, 2008, 2010, 1997, 2000, 2006, 2007, 1694, 1677, 1666, 1671,
                1669, 1666, 1675, 1715, 1669, 1666, 1672, 1673, 1684, 1413, 1416, 1409, 1428, 2821, 2840, 2844, 2836,
                2818, 2821, 2832, 2844, 2817, -32165, 26094, 20637, -31607, 2454, 2444, 19926, -32424, 24789, -29941,
                28228, -28996, 27363, 25527, 24217, 24893, 18492, 28571, 30022, 18386, 24659, 2229, 2236, 2239, 2239,
                2236, 2212, 2230, 2209, 2208, 311, 309, 290, 319, 288, 307, 1714, 1706, 1715, 1720, 1711, 1710, 1569,
                1586, 1597, 1592, 1594, 1597, 1588, 1661, 1594, 1597, 1591, 1590, 1579, 1661, 1568, 1590, 1599, 1590,
                1584, 1575, 1590, 1591, 639, 580, 580, 583, 585, 586, 601, 523, 25899, 23345, 20929, -32042, 22055,
                26589, 25621, 31505, 523, 1482, 19392, 22405, 26339, -28348};
    }

    /**
     * Besides the field initializers, the constructor only runs a probe check; when
     * ActivityFieldAccessor.probe() is not positive, it parses a decoded literal as a Float and
     * prints it.
     */
    public RankingIndexActivity() {
        if (ActivityFieldAccessor.probe() <= 0) {
            Float f = Float.valueOf(LiveViewAccessors.decodeLiteral("Da"));
            System.out.println(f);
        }
    }

    /**
     * Ends a tab's loading state. It hides the progress bar and shows either the given label or a
     * default text that depends on whether the tab is the owners tab. The empty view is visible
     * only when the tab has no items, and clickable only when a label was passed. For example,
     * label null with no items gives visible default text that is not clickable and is posted into
     * the tab root.
     */
    public static void setTabLabel(RankingTab tab, String label) {
        ProgressBar bar = progressBarOf(tab);
        ArrayList items = itemsOf(tab);
        TextView emptyView = emptyViewOf(tab);
        // One visibility value, computed once, hides both the progress bar and a non-empty tab's
        // empty view, so both stay in step.
        int hidden = StringDecoder.mask ^ 0x29a;
        PhotographyAccessors.setVisibility(bar, hidden);
        String tabStr = isOwnersOf(tab)
                ? PhotographyAccessors.decodeString(getEncodedShorts(), 0, StringDecoder.mask ^ 0x299, 1199)
                : StringDecoder.decodeString(getEncodedShorts(), 11, StringDecoder.mask ^ 0x296, 1081);
        PhotographyAccessors.setText(emptyView, label != null ? label : tabStr);
        PhotographyAccessors.setVisibility(emptyView, LiveViewAccessors.isEmpty(items) ? 0 : hidden);
        // A non-null label makes the empty view tappable, while the default text leaves it inert.
        PhotographyAccessors.setClickable(emptyView, label != null);
        if (LiveViewAccessors.isEmpty(items)) {
            postWithView(emptyView, rootOf(tab));
        }
    }

    /**
     * This accessor and the ones that follow cast their Object argument to the named type, so a
     * wrong type throws ClassCastException; when the probe check fails they return null, 0 or
     * false instead of reading.
     */
    public static ProgressBar progressBarOf(Object p0) {
        return StringDecoder.probe() > 0 ? ((RankingTab) p0).progressBar : null;
    }

    public static String tabTypeOf(Object p0) {
        return PushCallHelper.probe() > 0 ? ((RankingTab) p0).tabType : null;
    }

    public static boolean isLoadingMore(Object p0) {
        return PushCallHelper.probe() > 0 ? ((RankingTab) p0).loadingMore : false;
    }

    public static GridConfig impressionOf(Object p0) {
        return LiveViewAccessors.probe() >= 0 ? ((RankingTab) p0).impression : null;
    }

    public static byte layoutModeOf(Object p0) {
        return PushCallHelper.probe() >= 0 ? ((ScaffoldConfig) p0).layoutMode : (byte) 0;
    }

    /**
     * Does nothing unless PhotographyAccessors.getXorKey() is negative, so the elevation may stay
     * at its default.
     */
    public static void applyElevation(Object p0, float p1) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((AppBarLayout) p0).setElevation(p1);
        }
    }

    /**
     * Hands the prepared OkHttp Call and the callback to ApiClient.requestData; loadItem relies on
     * this to deliver the response to its PageResponseTask.
     */
    public static void sendRequest(Object p0, Object p1, Object p2) {
        if (PushCallHelper.probe() > 0) {
            ((ApiClient) p0).requestData((Call) p1, (ResultCallback) p2);
        }
    }

    /**
     * Returns the shared static array itself rather than a copy, so callers must not write into
     * it.
     */
    public static short[] getEncodedShorts() {
        return StringDecoder.probe() >= 0 ? ENCODED_SHORTS : null;
    }

    public static void releaseGrid(Object p0) {
        if (LiveViewAccessors.probe() >= 0) {
            ((GridConfig) p0).release();
        }
    }

    public static int intOf(Object p0) {
        return PhotographyAccessors.getXorKey() <= 0 ? PhotographyAccessors.intValue(p0) : 0;
    }

    /**
     * Delegates to WuiPageState.rememberState with a context, a key and a supplier; onCreate casts
     * the result to Integer and treats null as nothing to restore.
     */
    public static Object rememberPageState(Object p0, Object p1, Object p2) {
        return PhotographyAccessors.getXorKey() <= 0
                ? WuiPageState.rememberState((Context) p0, (String) p1, (Supplier) p2) : null;
    }

    /**
     * Calls OkHttp's HttpUrl.Builder.parse$okhttp with a base and an input string; with a null
     * base, as loadItem passes, the input must be a full URL, or IllegalArgumentException is
     * thrown.
     */
    public static void configureBuilder(Object p0, Object p1, Object p2) {
        if (StringDecoder.probe() > 0) {
            ((HttpUrl.Builder) p0).parse$okhttp((HttpUrl) p1, (String) p2);
        }
        if (StringDecoder.probe() <= 0) {
            Float f = Float.valueOf(ActivityFieldAccessor.decodeLiteral("Zfx3BjGS7ujGZZGW6uCOa"));
            System.out.println(f);
        }
    }

    /**
     * Static wrapper used by onCreate to start the first load; it runs loadItem only when
     * StringDecoder.probe() is positive.
     */
    public static void loadItemSafely(Object p0, Object p1) {
        if (StringDecoder.probe() > 0) {
            ((RankingIndexActivity) p0).loadItem((RankingTab) p1);
        }
        if (StringDecoder.probe() <= 0) {
            Float f = Float.valueOf(LiveViewAccessors.decodeLiteral("4VKD1kLXqwmkT8Cd5MqHo"));
            System.out.println(f);
        }
    }

    public static int scaledSizeDp(Object p0) {
        return LiveViewAccessors.probe() >= 0 ? DeviceSizeUtil.getScaledSizeDp((Context) p0) : 0;
    }

    public static int currentItemOf(Object p0) {
        return PushCallHelper.probe() > 0 ? ((ViewPager2) p0).getCurrentItem() : 0;
    }

    public static HttpUrl.Builder builderOf(Object p0) {
        return StringDecoder.probe() >= 0 ? ((HttpUrl) p0).newBuilder() : null;
    }

    public static TextView emptyViewOf(Object p0) {
        return PushCallHelper.probe() >= 0 ? ((RankingTab) p0).emptyView : null;
    }

    public static boolean isLoaded(Object p0) {
        return StringDecoder.probe() >= 0 ? ((RankingTab) p0).loaded : false;
    }

    /**
     * Supplies the value for the third query parameter added in loadItem.
     */
    public static String timestampString() {
        return LiveViewAccessors.probe() > 0 ? ApiClient.encodedTimestamp() : null;
    }

    /**
     * Returns the ForumClient's formBuilder field, which loadItem casts to ApiClient2 to reach the
     * underlying ApiClient.
     */
    public static Object clientHolderOf(Object p0) {
        return LiveViewAccessors.probe() > 0 ? ((ForumClient) p0).formBuilder : null;
    }

    public static OkHttpClient clientOf(Object p0) {
        return StringDecoder.probe() >= 0 ? ((ApiClient) p0).client : null;
    }

    public static int pageOf(Object p0) {
        return PushCallHelper.probe() >= 0 ? ((RankingTab) p0).page : 0;
    }

    public static boolean isOwnersOf(Object p0) {
        return LiveViewAccessors.probe() > 0 ? ((RankingTab) p0).isOwners : false;
    }

    /**
     * Unlike most helpers, this one is gated on getXorKey() being negative, so the owners-tab
     * request is sent only under that condition.
     */
    public static void fetchHotRanking(Object p0, Object p1, Object p2) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((ForumClient) p0).fetchHotRanking((ResultCallback) p1, (String) p2);
        }
        if (StringDecoder.probe() <= 0) {
            Float f = Float.valueOf(ActivityFieldAccessor.decodeLiteral("sz5k9MwUU0kfAdrrutb"));
            System.out.println(f);
        }
    }

    public static void logError(Object p0) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            Logger2.log((String) p0);
        }
    }

    public static View addStatusBar(Object p0, Object p1, int p2, int p3) {
        return LiveViewAccessors.probe() > 0
                ? AppBarUtils.addStatusBarView((Context) p0, (ViewGroup) p1, p2, p3) : null;
    }

    public static ViewPager2 newPager(Object p0, Object p1) {
        return StringDecoder.probe() > 0 ? PagerUtils.createPager((Context) p0, (RecyclerView.Adapter) p1) : null;
    }

    public static void bindPageCallback(Object p0, Object p1) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((ViewPager2) p0).registerOnPageChangeCallback((ViewPager2.OnPageChangeCallback) p1);
        }
    }

    public static FrameLayout rootOf(Object p0) {
        return PushCallHelper.probe() > 0 ? ((RankingTab) p0).root : null;
    }

    /**
     * Used by the requestManager initializer; it returns the ForumClient singleton or null.
     */
    public static ForumClient forumClient() {
        return LiveViewAccessors.probe() >= 0 ? ForumClient.getInstance() : null;
    }

    public static ArrayList itemsOf(Object p0) {
        return LiveViewAccessors.probe() >= 0 ? ((RankingTab) p0).items : null;
    }

    /**
     * Builds the error text that onCreate logs when too many enabled actions are configured.
     */
    public static String errorMessage(Object p0, int p1, Object p2) {
        return PhotographyAccessors.getXorKey() < 0 ? ErrorFactory.build((StringBuilder) p0, p1, (String) p2) : null;
    }

    public static void putParam(Object p0, Object p1, Object p2) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((HttpUrl.Builder) p0).addQueryParameter((String) p1, (String) p2);
        }
    }

    public static void setFitsWindows(Object p0, boolean p1) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((CoordinatorLayout) p0).setFitsSystemWindows(p1);
        }
    }

    /**
     * Passes a failure message to the callback through ApiClient.deliverError; loadItem uses this
     * so its task also receives errors raised while building the request.
     */
    public static void reportError(Object p0, Object p1, Object p2) {
        if (LiveViewAccessors.probe() > 0) {
            ((ApiClient) p0).deliverError((ResultCallback) p1, (String) p2);
        }
        if (PhotographyAccessors.getXorKey() >= 0) {
            Float f = Float.valueOf(StringDecoder.decodeLiteral("6MxelqBwlO37eIG7fU22Ggq"));
            System.out.println(f);
        }
    }

    /**
     * onCreate passes false for the smooth-scroll flag, so a restored page appears without a
     * scroll animation.
     */
    public static void setCurrentPage(Object p0, int p1, boolean p2) {
        if (StringDecoder.probe() >= 0) {
            ((ViewPager2) p0).setCurrentItem(p1, p2);
        }
    }

    public static int toDip(int p0) {
        return PhotographyAccessors.getXorKey() <= 0 ? ColorUtils.dipToPx(p0) : 0;
    }

    public static void applyStatusBar(Object p0, boolean p1, int p2) {
        if (PushCallHelper.probe() >= 0) {
            StatusBarUtils.setStatusBar((Activity) p0, p1, p2);
        }
    }

    public static void setupScrolling(Object p0, Object p1) {
        if (PushCallHelper.probe() >= 0) {
            AppBarUtils.setupScrollingBehavior((Toolbar) p0, (View) p1);
        }
        if (PhotographyAccessors.getXorKey() >= 0) {
            double parseDouble = Double.parseDouble(ActivityFieldAccessor.decodeLiteral("VWmvWAiScXtyae"));
            System.out.println(parseDouble);
        }
    }

    public static void setupTabs(Object p0, Object p1) {
        if (PushCallHelper.probe() > 0) {
            ((TabStripView) p0).setOnTabSelectedListener((SelectionListener) p1);
        }
        if (StringDecoder.probe() <= 0) {
            Double d = Double.valueOf(PhotographyAccessors.decodeLiteral("rs0Rxy7tEkqkjKWh"));
            System.out.println(d);
        }
    }

    /**
     * Builds the collapsing app bar and toolbar inside the given CoordinatorLayout from the
     * ScaffoldConfig; onCreate wraps the returned toolbar to get its AppBarLayout.
     */
    public static Toolbar createCollapsingToolbar(Object p0, Object p1, Object p2) {
        return StringDecoder.probe() >= 0
                ? ToolbarHelper.createCollapsibleAppBar((AppCompatActivity) p0, (CoordinatorLayout) p1, (ScaffoldConfig) p2) : null;
    }

    public static ApiClient apiClientOf(Object p0) {
        return StringDecoder.probe() >= 0 ? ((ApiClient2) p0).client : null;
    }

    public static void applyOrientation(Object p0) {
        if (LiveViewAccessors.probe() > 0) {
            OrientationUtils.applyOrientationPolicy((Activity) p0);
        }
    }

    public static int minHeightOf(Object p0, int p1) {
        return PhotographyAccessors.getXorKey() <= 0 ? TextSizeUtils.calculateMinHeight((Context) p0, p1) : 0;
    }

    public static String baseUrl() {
        return StringDecoder.probe() > 0 ? ApiClient.baseUrl : null;
    }

    public static boolean isButtonEnabled(Object p0) {
        return LiveViewAccessors.probe() >= 0 ? ((DialogButtonModel) p0).enabled : false;
    }

    /**
     * Both setTabLabel and loadItem use this to post the visible indicator view against the tab's
     * root view.
     */
    public static void postWithView(Object p0, Object p1) {
        if (PushCallHelper.probe() >= 0) {
            ViewHelper.postWithView((View) p0, (View) p1);
        }
    }

    /**
     * Sets the tab strip's selected index; onCreate passes false as the second argument when
     * syncing with the restored pager position.
     */
    public static void selectTab(Object p0, int p1, boolean p2) {
        if (StringDecoder.probe() > 0) {
            ((TabStripView) p0).selectTab(p1, p2);
        }
        if (ActivityFieldAccessor.probe() <= 0) {
            double parseDouble = Double.parseDouble(LiveViewAccessors.decodeLiteral("QEyeWBAJZPRHuTB2x1PqU"));
            System.out.println(parseDouble);
        }
    }

    public static void setInsetsListener(Object p0, Object p1) {
        if (StringDecoder.probe() > 0) {
            InsetsHelper.setInsetsListener((View) p0, (Consumer) p1);
        }
    }

    public static ArrayList actionsOf(Object p0) {
        return LiveViewAccessors.probe() >= 0 ? ((ScaffoldConfig) p0).actions : null;
    }

    public static int statusBarHeightOf(Object p0) {
        return StringDecoder.probe() >= 0 ? ColorUtils.statusBarHeight((Context) p0) : 0;
    }

    /**
     * onCreate sets a limit of 1, so ViewPager2 keeps one page on each side of the current page
     * attached.
     */
    public static void setOffscreenLimit(Object p0, int p1) {
        if (StringDecoder.probe() > 0) {
            ((ViewPager2) p0).setOffscreenPageLimit(p1);
        }
    }

    public static HttpUrl buildRequest(Object p0) {
        return LiveViewAccessors.probe() >= 0 ? ((HttpUrl.Builder) p0).build() : null;
    }

    /**
     * Registers an app-bar offset listener; onCreate attaches an AppBarOffsetListener here after
     * collapsing the bar.
     */
    public static void setAppBarListener(Object p0, Object p1) {
        if (PushCallHelper.probe() >= 0) {
            ((AppBarLayout) p0).addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) p1);
        }
    }

    /**
     * Loads the next page of one tab. The tab's loadingMore flag acts as a lock, so a second call
     * made while a request is in flight does nothing. Nothing in this method clears the flag, so
     * whatever handles the response must reset it, or the tab never loads again.
     */
    public final void loadItem(RankingTab tab) {
        boolean loading = isLoadingMore(tab);
        ProgressBar bar = progressBarOf(tab);
        if (!loading) {
            tab.loadingMore = true;
            // The +23 and -23 cancel, so the page advances by exactly one. For example, page 0
            // becomes 1, and that value is stored on the tab and passed to the task.
            int nextPage = tab.page = pageOf(tab) + 23 + 1 - 23;
            // The spinner appears only for a tab with no items yet; when items are already shown,
            // the request runs without the full-page progress bar.
            if (LiveViewAccessors.isEmpty(itemsOf(tab))) {
                PhotographyAccessors.setVisibility(bar, 0);
                PhotographyAccessors.setVisibility(emptyViewOf(tab), PhotographyAccessors.mask ^ 0xfffffea1);
                postWithView(bar, rootOf(tab));
            }
            // The same task is the callback for both request routes, and it carries the requested
            // page number and the tab it belongs to.
            PageResponseTask task = new PageResponseTask(this, nextPage, tab, (byte) 1);
            boolean owners = isOwnersOf(tab);
            ForumClient client = PhotographyAccessors.forumClientOf(this);
            // Owner tabs use a dedicated ForumClient call with a decoded argument rather than the
            // hand-built URL below.
            if (owners) {
                fetchHotRanking(client, task,
                        PushCallHelper.decodeString(getEncodedShorts(), 15,
                        PhotographyAccessors.mask ^ 0xfffffeaf, 848));
                if (PhotographyAccessors.getXorKey() >= 0) {
                    Float f = Float.valueOf(PhotographyAccessors.decodeLiteral("P3Qs6v4SIwZktTgDFeQThOd"));
                    System.out.println(f);
                }
            } else {
                // Other tabs build their URL from ApiClient.baseUrl plus three query parameters: a
                // fixed decoded key/value pair, the tab's type and a timestamp.
                String tabType = tabTypeOf(tab);
                ApiClient apiClient = apiClientOf((ApiClient2) clientHolderOf(client));
                try {
                    String base = baseUrl();
                    PushCallHelper.validateUrl(base);
                    HttpUrl baseReq = null;
                    // A malformed base URL makes parse$okhttp throw IllegalArgumentException; it
                    // is caught here, so baseReq stays null and the null check below decides what
                    // follows.
                    try {
                        HttpUrl.Builder parser = new HttpUrl.Builder();
                        configureBuilder(parser, null, base);
                        baseReq = buildRequest(parser);
                    } catch (IllegalArgumentException e) {
                        // a malformed base URL leaves the request null
                    }
                    // Any exception from this check, or from the later building and sending steps,
                    // falls to the outer catch and is reported to the task instead of crashing.
                    PhotographyAccessors.requireNonNull(baseReq);
                    HttpUrl.Builder rb = builderOf(baseReq);
                    putParam(rb,
                            StringDecoder.decodeString(getEncodedShorts(), 21, PushCallHelper.flagBase ^ 0x85, 1977),
                            StringDecoder.decodeString(getEncodedShorts(), 27, LiveViewAccessors.baseMask ^ 0xfffffe2c,
                            1772));
                    putParam(rb,
                            StringDecoder.decodeString(getEncodedShorts(), 40, LiveViewAccessors.baseMask ^ 0xfffffe25,
                            1521), tabType);
                    putParam(rb,
                            PushCallHelper.decodeString(getEncodedShorts(), 44,
                            PhotographyAccessors.mask ^ 0xfffffea0, 2929), timestampString());
                    // The finished URL becomes a plain Request built with OkHttp's defaults, then
                    // a Call on the ApiClient's OkHttpClient that sendRequest hands to the task.
                    HttpUrl httpReq = buildRequest(rb);
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(httpReq);
                    Request result = requestBuilder.build();
                    OkHttpClient call = clientOf(apiClient);
                    sendRequest(apiClient, call.newCall(result), task);
                } catch (Exception ex) {
                    // The error text is a decoded prefix followed by the exception's message,
                    // delivered through the same task that would have received the data.
                    StringBuilder errSb = new StringBuilder(LiveViewAccessors.decodeString(getEncodedShorts(), 53,
                            StringDecoder.mask ^ 0x294, 2476));
                    PhotographyAccessors.append(errSb, PhotographyAccessors.messageOf(ex));
                    reportError(apiClient, task, PhotographyAccessors.stringOf(errSb));
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation policy is applied before any layout is built.
        applyOrientation(this);
        boolean isDark;
        // Compares the masked uiMode bits with 32, the value of Configuration.UI_MODE_NIGHT_YES,
        // to decide dark mode.
        if ((PushCallHelper.uiModeOf(PushCallHelper.configurationOf(PhotographyAccessors.resourcesOf(this)))
                & (PushCallHelper.flagBase ^ 0xb3)) == 32) {
            isDark = true;
        } else {
            isDark = false;
        }
        this.isDarkMode = isDark;
        applyStatusBar(this, isDark, PushCallHelper.flagBase ^ 0x93);

        // resource ids are kept xor-masked and resolved at runtime
        int primaryKey = intOf(PushCallHelper.primaryFlagsMask());
        // This is a bitwise select: wherever the key bit is 0 the bit comes from the first
        // constant, and wherever it is 1 it comes from the second. A zero key yields 0x7f06192b
        // unchanged.
        int primaryId = 0x7f06192b & ~primaryKey | 0x80f9e6d4 & primaryKey;
        int primaryMask = intOf(PhotographyAccessors.systemUiFlagsMask());
        // The expression a & ~m | ~a & m is a XOR m, so the mask flips the selected id's bits
        // before applyFlags resolves it.
        systemUiFlags = ActivityFieldAccessor.applyFlags(this, primaryId & ~primaryMask | ~primaryId & primaryMask);
        int secondaryKey = intOf(ActivityFieldAccessor.defaultWindowFlags());
        int secondaryId = 0x7f060c6d & ~secondaryKey | 0x80f9f392 & secondaryKey;
        int secondaryMask = intOf(PhotographyAccessors.navigationFlagsMask());
        // The same select-then-xor sequence as above resolves the secondary id from its own key
        // and mask.
        navigationFlags = ActivityFieldAccessor.applyFlags(this,
                secondaryId & ~secondaryMask | ~secondaryId & secondaryMask);
        backgroundColor = LiveViewAccessors.isNightMode(this) ? -1711276033 : -1728053248;
        int styleKey = intOf(ActivityFieldAccessor.defaultStyleFlags());
        // bgValue is the background shared by the root, the tab strip, the indicator frame and the
        // status-bar view.
        int bgValue = ActivityFieldAccessor.applyFlags(this, 0x7f1cba0b & ~styleKey | 0x80e345f4 & styleKey);
        // Used below as the left and right padding of the tab indicator frame.
        int screenWidthDp = scaledSizeDp(this);

        // Build root layout
        CoordinatorLayout root = new CoordinatorLayout(this);
        // Fitting system windows is turned off because insets are handled later by the
        // LayoutUpdater listener.
        setFitsWindows(root, false);
        PushCallHelper.setBackgroundColor(root, bgValue);
        LiveViewAccessors.setContentView(this, root);

        int appbarHeight = toDip(ActivityFieldAccessor.offset ^ 0xffffff49);

        ScaffoldConfig config = new ScaffoldConfig();
        config.title = PhotographyAccessors.decodeString(getEncodedShorts(), 59, PushCallHelper.flagBase ^ 0x87, 839);
        config.titleEnabled = false;
        config.topInset = statusBarHeightOf(this);
        config.navigationIconPadding = toDip(StringDecoder.mask ^ 0x294);
        config.scrimAlpha = 0;
        config.extraOffset = 0;
        config.toolbarColor = LiveViewAccessors.selectedTextColor(this);
        config.collapsible = true;
        config.animated = true;
        // The double negation reduces to status bar height plus app bar height. For example, 63 px
        // and 147 px give a scrim max height of 210 px.
        config.scrimMaxHeight = 0 - (0 - statusBarHeightOf(this) - appbarHeight);
        config.collapsedHeight = appbarHeight;

        // Counts the enabled action buttons in the freshly built config; the loop steps by a
        // masked increment and adds another masked step per enabled button.
        ArrayList actions = actionsOf(config);
        int actionCount = PhotographyAccessors.sizeOf(actions);
        int i = 0;
        int enabledCount = 0;
        while (i < actionCount) {
            DialogButtonModel btn = (DialogButtonModel) ActivityFieldAccessor.listGet(actions, i);
            i += StringDecoder.mask ^ 0x293;
            if (isButtonEnabled(btn)) {
                enabledCount = (LiveViewAccessors.baseMask ^ 0xfffffe20) + enabledCount;
            }
        }
        // When more buttons are enabled than the layout mode allows, an error is logged and
        // onCreate returns early. The activity is then left with only the empty root: no toolbar,
        // no pager, and viewPager unset.
        if (enabledCount > layoutModeOf(config)) {
            StringBuilder sb = new StringBuilder(StringDecoder.decodeString(getEncodedShorts(), 117,
                    LiveViewAccessors.baseMask ^ 0xfffffe30, 555));
            String msg = errorMessage(sb, layoutModeOf(config),
                    StringDecoder.decodeString(getEncodedShorts(), 134, StringDecoder.mask ^ 0x297, 1514));
            logError(msg);
            return;
        }

        Toolbar toolbar = createCollapsingToolbar(this, root, config);
        AppBarLayout appBar = (AppBarLayout) ActivityFieldAccessor.wrapAppBar(toolbar);
        // The app bar starts collapsed and its title listener is cleared before the offset
        // listener is attached.
        LiveViewAccessors.setExpanded(appBar, false);
        LiveViewAccessors.setTitleListener(appBar, null);
        applyElevation(appBar, 0.0F);
        setAppBarListener(appBar, new AppBarOffsetListener(this, (byte) 1));

        String secondLabel = LiveViewAccessors.decodeString(getEncodedShorts(), 63, PushCallHelper.flagBase ^ 0x80, 895);
        String thirdLabel = PhotographyAccessors.decodeString(getEncodedShorts(), 66, PushCallHelper.flagBase ^ 0x86,
                1543);
        String firstLabel = StringDecoder.decodeString(getEncodedShorts(), 71, StringDecoder.mask ^ 0x291, 2511);
        String[] tabLabels = new String[3];
        // The three labels go into slots chosen by masked indices, so their on-screen order is set
        // by those expressions, not by the order the labels are decoded in.
        tabLabels[PhotographyAccessors.mask ^ 0xfffffea9] = firstLabel;
        tabLabels[PhotographyAccessors.mask ^ 0xfffffea8] = secondLabel;
        tabLabels[LiveViewAccessors.baseMask ^ 0xfffffe23] = thirdLabel;
        TabStripView tabStrip = new TabStripView(this, tabLabels, 0, LiveViewAccessors.selectedTextColor(this),
                LiveViewAccessors.textColor(this), bgValue);

        FrameLayout indicatorFrame = new FrameLayout(this);
        PushCallHelper.setBackgroundColor(indicatorFrame, bgValue);
        // adapterMode serves twice: as the top padding in dp for the indicator frame and as the
        // mode byte for PageSourceAdapter below.
        int adapterMode = ActivityFieldAccessor.offset ^ 0xffffff73;
        ActivityFieldAccessor.setPadding(indicatorFrame, screenWidthDp, toDip(adapterMode), screenWidthDp,
                toDip(StringDecoder.mask ^ 0x296));
        int tabHeight = minHeightOf(this, LiveViewAccessors.baseMask ^ 0xfffffe0b);
        int matchParent = PushCallHelper.flagBase ^ 0xffffff7c;
        // The tab strip fills the frame's width at a minimum height from TextSizeUtils, and the
        // frame is then added to the app bar.
        PushCallHelper.addView(indicatorFrame, tabStrip, new FrameLayout.LayoutParams(matchParent, tabHeight));
        AppBarLayout.LayoutParams appBarParams = new AppBarLayout.LayoutParams(-1, PhotographyAccessors.mask ^ 0x157);
        appBarParams.gravity = 0;
        PushCallHelper.addView(appBar, indicatorFrame, appBarParams);

        // The three tab states go into the activity's shared ranking list; their list order is the
        // page order that onCreate and onDestroy index by pager position.
        RankingTab tab0 = new RankingTab(this, root,
                PushCallHelper.decodeString(getEncodedShorts(), 74, StringDecoder.mask ^ 0x29b, 2259));
        ArrayList tabs = ActivityFieldAccessor.getRankingStates(this);
        PushCallHelper.add(tabs, tab0);
        PushCallHelper.add(tabs,
                new RankingTab(this, root,
                PushCallHelper.decodeString(getEncodedShorts(), 83, StringDecoder.mask ^ 0x294, 342)));
        PushCallHelper.add(tabs,
                new RankingTab(this, root,
                PhotographyAccessors.decodeString(getEncodedShorts(), 89, StringDecoder.mask ^ 0x294, 1757)));

        PageSourceAdapter pagerAdapter = new PageSourceAdapter(this, (byte) adapterMode);
        // The page adapter is wrapped in a ContainerAdapter before being given to the new
        // ViewPager2.
        ContainerAdapter containerAdapter = new ContainerAdapter(pagerAdapter, 0, 0);
        viewPager = newPager(this, containerAdapter);
        setOffscreenLimit(viewPager, 1);

        ViewGroup.MarginLayoutParams vpParams = new CoordinatorLayout.LayoutParams(matchParent, matchParent);
        // The bottom margin reuses the status-bar height.
        vpParams.bottomMargin = statusBarHeightOf(this);
        // The pager is inserted at child index 0, so the CoordinatorLayout draws it before the app
        // bar; the toolbar's scrolling behavior is then tied to it.
        PushCallHelper.addViewAt(root, PushCallHelper.findPager(this), 0, vpParams);
        setupScrolling(toolbar, PushCallHelper.findPager(this));

        // Layout updater on insets
        setInsetsListener(root, new LayoutUpdater(this, appBar,
                addStatusBar(this, root, bgValue, statusBarHeightOf(this)), (byte) 1));
        setupTabs(tabStrip, new RankingIndexCallbacks(this));

        // Restore page state
        ViewPager2 currentPager = PushCallHelper.findPager(this);
        PhotographyAccessors.requireNonNull(currentPager);
        // The supplier reads the pager's current item and serves as the source of the page index
        // that rememberPageState keys and keeps.
        CurrentItemSupplier supplier = new CurrentItemSupplier(currentPager, (byte) 0);
        Integer savedPage = (Integer) rememberPageState(this,
                LiveViewAccessors.decodeString(getEncodedShorts(), 95, PhotographyAccessors.mask ^ 0xfffffebf, 1619),
                supplier);
        // A saved page is restored only when it lies in [0, tab count). With three tabs a saved 2
        // is restored, while a saved 3 or -1 leaves the pager where it is.
        if (savedPage != null && PushCallHelper.unboxInt(savedPage) >= 0
                && PushCallHelper.unboxInt(savedPage) < PhotographyAccessors.sizeOf(tabs)) {
            setCurrentPage(PushCallHelper.findPager(this), PushCallHelper.unboxInt(savedPage), false);
        }
        // The tab strip is synced to the pager's position before the page-change dispatcher is
        // registered.
        selectTab(tabStrip, currentItemOf(PushCallHelper.findPager(this)), false);
        bindPageCallback(PushCallHelper.findPager(this), new PageChangeDispatcher(this, tabStrip, (byte) 0));

        // Only the visible tab is loaded at startup, and only if it is neither loaded nor already
        // loading; other tabs are left to the page and tab callbacks.
        RankingTab selectedTab = (RankingTab) ActivityFieldAccessor.listGet(tabs,
                currentItemOf(PushCallHelper.findPager(this)));
        if (!isLoaded(selectedTab) && !isLoadingMore(selectedTab)) {
            loadItemSafely(this, selectedTab);
        }
    }

    @Override
    public final void onDestroy() {
        // For each tab, the page counter is advanced by the same masked step the loop uses, and
        // the tab's impression grid is released. All of this happens before super.onDestroy.
        ArrayList tabs = ActivityFieldAccessor.getRankingStates(this);
        int size = PhotographyAccessors.sizeOf(tabs);
        int i = 0;
        while (i < size) {
            Object item = ActivityFieldAccessor.listGet(tabs, i);
            i += LiveViewAccessors.baseMask ^ 0xfffffe20;
            RankingTab tab = (RankingTab) item;
            tab.page = pageOf(tab) + (LiveViewAccessors.baseMask ^ 0xfffffe20);
            releaseGrid(impressionOf(tab));
        }
        super.onDestroy();
        if (ActivityFieldAccessor.probe() <= 0) {
            Integer integer = Integer.valueOf(ActivityFieldAccessor.decodeLiteral("vnqTNOoM2nMu2rc67vg0Ro"));
            System.out.println(integer);
        }
    }
}
