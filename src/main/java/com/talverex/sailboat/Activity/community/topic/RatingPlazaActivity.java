/*
 * Runs a rating screen: a collapsible toolbar holds a search field, and below it a row of category
 * tabs sits over a ViewPager2 with one RatingPageView per category. onCreate builds the views,
 * seeds a single category with id 0, applies any remembered state, and selects the current page;
 * selecting a page calls loadItem, which builds an HTTP URL and sends it through ApiClient with a
 * FeedResultHandler tagged with that page's serial. updateItems swaps in a new category list,
 * reuses existing pages by category id, and reselects the category that was showing before. Most
 * static methods cast their Object arguments and forward a single call, and each acts only when a
 * helper's checkFlag result passes that method's own comparison. onDestroy bumps every page's
 * serial and empties the main handler.
 */
package com.talverex.sailboat.Activity.community.topic;

import app.notifications.ActivityStateSupplier;

import app.widget.RoundedCardView;

import Logs.Logger2;

import app.adapter.ActivityHolder;
import app.adapter.FeedResultHandler;
import app.adapter.MultiTextWatcher;
import app.adapter.MultiTypeAdapter;
import app.adapter.PageChangeRelay;
import app.adapter.SwitchConsumer;

import com.google.android.material.appbar.AppBarLayout;

import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;

import okhttp3.HttpUrl;

import okhttp3.Call;

import app.theme.AccentColors;
import app.theme.ColorUtils;

import okhttp3.OkHttpClient;

import app.galaxy.ui.TaskRunner;

import androidx.core.view.OnApplyWindowInsetsListener;
import app.compat.ViewCompat;

import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;

import app.callback2.PositionListener;
import app.callback2.TabBarView;
import app.callback2.TabEntry;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.StatusBarUtils;
import app.ui2.ViewHelper;

import app.ui3.AppBarUtils;
import app.ui3.InsetsHelper;
import app.ui3.OrientationUtils;
import app.ui3.ToolbarLayout;

import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.upload.ResultCallback;

import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;
import app.largetitle.ToolbarHelper;

import app.topic.CursorState;
import app.topic.RatingPageView;
import app.topic.RatingPlazaCallback;

import app.session.AppSettings;
import app.session.SessionUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.grid.GridConfig;

import app.order.PagerUtils;

import app.widget.PaddingConsumer;


import okhttp3.Request;

import app.errors.ErrorFactory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评分广场
 */
public final class RatingPlazaActivity extends BaseActivity {
    public static final int ZERO;
    /**
     * Filled once in the static initializer and handed out by getShortTable. Every decodeFromTable
     * call in this class reads it at the offset and with the values its caller passes.
     */
    private static final short[] shortTable;
    public TaskRunner refreshLayout;
    /**
     * Created in onCreate and passed to createPager, so it supplies the ViewPager2's pages.
     */
    public ActivityHolder pagerAdapter;
    /**
     * Resolved in onCreate from a theme attribute whose id is computed at run time.
     */
    public int colorPrimary;
    /**
     * The tab bar. rebuildTabBar replaces it with a new TabBarView each time it runs, and the
     * other tab calls reach it through ActivityFieldAccessor.getTabBar.
     */
    public TabBarView ratingAdapter;
    public int colorText;
    /**
     * Assigned in onCreate from createPager. It stays null if that helper's flag check fails.
     */
    public ViewPager2 viewPager;
    public int colorAccent;
    /**
     * Holds the tab bar. rebuildTabBar empties the frame it gets from getContentFrame before
     * adding the new bar.
     */
    public FrameLayout contentFrame;
    /**
     * Set to true in onCreate when remembered page state is found, and reset to false before the
     * first page is selected.
     */
    public boolean hasInitialData;
    /**
     * Set at the start of onDestroy, before the pages are released.
     */
    public boolean destroyed;
    /**
     * Chosen in onCreate from the night-mode bits of the configuration: one of two fixed ARGB
     * values.
     */
    public int statusColor;
    /**
     * Built during field initialization, so it is ready before onCreate runs. loadItem gets its
     * ApiClient from this object's imageSource, which it casts to ApiClient2. createViewCache
     * returns null when PushCallHelper.checkFlag() is not positive.
     */
    public final ForumClient viewCache = createViewCache();
    /**
     * Bound to the looper returned by PhotographyAccessors.mainLooper(). onDestroy clears its
     * pending work through getMainHandler.
     */
    public final Handler mainHandler = new Handler(PhotographyAccessors.mainLooper());
    public final ArrayList ratingItems = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();
    /**
     * Starts as PhotographyAccessors.emptyString(). onCreate replaces it with the remembered
     * cursor value when state was restored.
     */
    public String sourceName = PhotographyAccessors.emptyString();

    static {
        // Runs once when the class loads, before any decodeFromTable call can read the table.
        ZERO = 0;
        shortTable = new short[]{2502, 2507, 1084, 1073, 1087, 1068, 1082, 1025, 1079, 1082, 1296, 1309, 2053, 2058, 2054,
                2062, 23026, -26510, 22450, 31183, 1390, 1388, 1403, 1382, 1376, 1377, 1611, 1624, 1613, 1616, 1623,
                1630, 1638, 1609, 1621, 1624, 1603, 1624, 938, 936, 957, 940, 942, 934, 955, 944, 918, 928, 941, 2015,
                1998, 1992, 1994, 3195, 3182, 3193, 3156, 3195, 3178, 3180, 3182, 572, 545, 549, 557, 571, 572, 553,
                549, 568, 628, 634, 614, 616, 624, 621, 635, -32095, 25876, 20583, -31629, 2412, 2422, 609, 622, 610,
                618, -29310, -24889, 25391, 25905, 22877, 22631, 892, 881, 1327, 1312, 1324, 1316, 23865, -25415, 1327,
                1340, 1321, 1332, 1331, 1338, 1395, 1342, 1340, 1321, 1340, 1329, 1330, 1338, 21984, -27552, 31149,
                -32048, 22379, 24110, 24750, 31120, 22365, 29707, -28810, 29238, -28817, -25558, 663, 666, 1868, 1859,
                1871, 1863, 2274, 2265, 2265, 2266, 2260, 2263, 2244, 2198, 28598, 20908, 23388, -30645, 23738, 27968,
                28296, 29068, 2198, 1296, 19226, 22367, 26169, -28258};
    }

    public RatingPlazaActivity() {
        if (PhotographyAccessors.checkFlag() >= 0) {
            Float value = Float.valueOf(LiveViewAccessors.decodeLiteral("nLaaenOyFTLrbA7zQr"));
            System.out.println(value);
        }
    }

    /**
     * Reads two int keys whose names come from the table. The first key, with a default of 0,
     * becomes the fallback for the second key, so the second key wins when present. For example,
     * with only the first key set to 12 the result is 12; with both set, to 12 and 30, the result
     * is 30; with neither set the result is 0.
     */
    public static int readRatingCount(JSONObject object) {
        int fallback = PhotographyAccessors.readInt(object,
                PhotographyAccessors.decodeFromTable(getShortTable(), 0, ActivityFieldAccessor.KEY_A ^ 0xffffff73, 2479),
                0);
        return PhotographyAccessors.readInt(object,
                PushCallHelper.decodeFromTable(getShortTable(), 2, PushCallHelper.PUSH_KEY_A ^ 0x8b, 1118), fallback);
    }

    // Static bridges: each one only acts while its helper's flag check passes.

    public static void setTabBgColors(Object tabBar, int selected, int normal) {
        // Sets the selected and normal background colors on the tab bar, but only when
        // PushCallHelper.checkFlag() is positive.
        if (PushCallHelper.checkFlag() > 0) {
            ((TabBarView) tabBar).setBgColors(selected, normal);
        }
    }

    /**
     * Hands the activity, app bar, toolbar and search card to ToolbarLayout in one call. onCreate
     * calls it once all four exist.
     */
    public static void setupToolbar(Object activity, Object appBar, Object toolbar, Object card) {
        if (PushCallHelper.checkFlag() > 0) {
            ToolbarLayout.setupToolbar((BaseActivity) activity, (AppBarLayout) appBar, (Toolbar) toolbar, (RoundedCardView) card);
        }
    }

    public static void setTabCornerRadius(Object tabBar, float radius) {
        // Applies the corner radius in dp, but only when PushCallHelper.checkFlag() is positive.
        if (PushCallHelper.checkFlag() > 0) {
            ((TabBarView) tabBar).setCornerRadiusDp(radius);
        }
        if (StringDecoder.checkFlag() <= 0) {
            int parsed = Integer.parseInt(PhotographyAccessors.decodeLiteral("5E31zgxFTTnvzdVrv2R65CXEmtd"));
            System.out.println(parsed);
        }
    }

    public static void applyOrientation(Object activity) {
        // Applies OrientationUtils' orientation policy. onCreate calls this right after
        // super.onCreate, before any view is built.
        if (PushCallHelper.checkFlag() >= 0) {
            OrientationUtils.applyOrientationPolicy((Activity) activity);
        }
        if (ActivityFieldAccessor.checkFlag() <= 0) {
            int parsed = Integer.parseInt(LiveViewAccessors.decodeLiteral("I1kQ87ZQPdLTzjZ"));
            System.out.println(parsed);
        }
    }

    public static void setTabSelectedListener(Object tabBar, Object listener) {
        // This gate passes when PhotographyAccessors.checkFlag() is zero or negative, the opposite
        // sign test from most of the tab setters here.
        if (PhotographyAccessors.checkFlag() <= 0) {
            ((TabBarView) tabBar).setOnTabSelectedListener((PositionListener) listener);
        }
    }

    public static String getCursorValue(Object state) {
        // Returns the remembered cursor string, or null when PhotographyAccessors.checkFlag() is
        // not negative. onCreate stores the result in sourceName.
        return PhotographyAccessors.checkFlag() < 0 ? ((CursorState) state).cursor : null;
    }

    public static int getAccentWithAlpha(int alpha) {
        // Returns the accent color with the given alpha, or 0, which is fully transparent, when
        // the gate fails.
        return LiveViewAccessors.checkFlag() >= 0 ? AccentColors.accentWithAlpha(alpha) : 0;
    }

    /**
     * Uses OkHttp's internal parse on the builder with a null base, so the path string must be a
     * full URL on its own. loadItem wraps the call and catches IllegalArgumentException, which
     * OkHttp throws for a malformed URL.
     */
    public static void setRequestPath(Object builder, Object base, Object path) {
        if (PushCallHelper.checkFlag() >= 0) {
            ((HttpUrl.Builder) builder).parse$okhttp((HttpUrl) base, (String) path);
        }
    }

    public static MultiTypeAdapter getAdapterOf(Object page) {
        // Returns the page's adapter, or null when PhotographyAccessors.checkFlag() is positive.
        return PhotographyAccessors.checkFlag() <= 0 ? ((RatingPageView) page).adapter : null;
    }

    public static void setToolbarTitle(Object toolbar, Object title) {
        if (PhotographyAccessors.checkFlag() <= 0) {
            ToolbarHelper.applyTitle((Toolbar) toolbar, (String) title);
        }
    }

    public static ProgressBar getProgressBar(Object page) {
        // Returns the page's loading view, or null unless StringDecoder.checkFlag() is positive.
        return StringDecoder.checkFlag() > 0 ? ((RatingPageView) page).loadingView : null;
    }

    public static void setItemGap(Object tabBar, int gap) {
        if (PushCallHelper.checkFlag() > 0) {
            ((TabBarView) tabBar).setItemGapDp(gap);
        }
    }

    public static void setStrokeWidth(Object card, int width) {
        if (StringDecoder.checkFlag() > 0) {
            ((RoundedCardView) card).setStrokeWidth(width);
        }
    }

    public static int readColorValue(Object seed) {
        // Converts the seed with PhotographyAccessors.intValueOf. It returns 0 when the gate
        // fails, which leaves the matching constant unchanged in onCreate's bit mixing.
        return StringDecoder.checkFlag() > 0 ? PhotographyAccessors.intValueOf(seed) : 0;
    }

    public static void setTabPadding(Object tabBar, int horizontal, int vertical) {
        if (PushCallHelper.checkFlag() > 0) {
            ((TabBarView) tabBar).setTabPadding(horizontal, vertical);
        }
    }

    public static void setOffscreenLimit(Object pager, int limit) {
        // Forwards to ViewPager2.setOffscreenPageLimit. updateItems calls it with at least 1.
        if (LiveViewAccessors.checkFlag() > 0) {
            ((ViewPager2) pager).setOffscreenPageLimit(limit);
        }
    }

    public static OverscrollMode getPushMode() {
        // Returns OverscrollMode.PUSH, or null when LiveViewAccessors.checkFlag() is not positive.
        // loadItem passes the result straight to setRefreshIndicatorModeOf.
        return LiveViewAccessors.checkFlag() > 0 ? OverscrollMode.PUSH : null;
    }

    public static ArrayList getCursorList(Object state) {
        // Returns the remembered category list from the cursor state. onCreate wraps it in a
        // JSONArray before applying it.
        return LiveViewAccessors.checkFlag() >= 0 ? ((CursorState) state).list : null;
    }

    public static void releaseGrid(Object grid) {
        // Releases the page's state grid. It is called for pages dropped in updateItems and for
        // every page in onDestroy.
        if (LiveViewAccessors.checkFlag() >= 0) {
            ((GridConfig) grid).release();
        }
    }

    public static void setRefreshIndicatorModeOf(Object layout, Object mode) {
        if (PushCallHelper.checkFlag() > 0) {
            ((PullToRefreshLayout) layout).setRefreshIndicatorMode((OverscrollMode) mode);
        }
    }

    public static void setTabTextSize(Object tabBar, float size) {
        if (PhotographyAccessors.checkFlag() < 0) {
            ((TabBarView) tabBar).setTextSizeSp(size);
        }
    }

    public static int dp(int value) {
        // Converts dp to pixels through ColorUtils. It yields 0 unless
        // PhotographyAccessors.checkFlag() is negative, and every size that onCreate passes
        // through dp inherits that 0.
        return PhotographyAccessors.checkFlag() < 0 ? ColorUtils.dipToPx(value) : 0;
    }

    public static ViewPager2 createPager(Object context, Object adapter) {
        // Builds the ViewPager2 through PagerUtils with the given adapter. It returns null when
        // StringDecoder.checkFlag() is negative.
        return StringDecoder.checkFlag() >= 0 ? PagerUtils.createPager((Context) context, (RecyclerView.Adapter) adapter) : null;
    }

    public static String getEncodedTimestamp() {
        return PhotographyAccessors.checkFlag() < 0 ? ApiClient.encodedTimestamp() : null;
    }

    public static View addStatusBarView(Object context, Object parent, int color, int height) {
        // Adds a status-bar-height view of the given color to the parent and returns it. onCreate
        // passes that view on to the tablet insets handler.
        return PushCallHelper.checkFlag() > 0
                ? AppBarUtils.addStatusBarView((Context) context, (ViewGroup) parent, color, height) : null;
    }

    public static void addPageCallback(Object pager, Object callback) {
        if (PushCallHelper.checkFlag() >= 0) {
            ((ViewPager2) pager).registerOnPageChangeCallback((ViewPager2.OnPageChangeCallback) callback);
        }
    }

    public static boolean isButtonEnabled(Object action) {
        // Returns the action's enabled field, or false when the gate fails, in which case onCreate
        // counts that action as disabled.
        return PhotographyAccessors.checkFlag() < 0 ? ((DialogButtonModel) action).enabled : false;
    }

    public static void setTabTextColors(Object tabBar, int selected, int normal) {
        if (StringDecoder.checkFlag() >= 0) {
            ((TabBarView) tabBar).setTextColors(selected, normal);
        }
    }

    public static String formatError(Object builder, int value, Object suffix) {
        // Formats the error text through ErrorFactory from a prefix, a number and a suffix. It is
        // used only on onCreate's failure path.
        return LiveViewAccessors.checkFlag() > 0 ? ErrorFactory.format((StringBuilder) builder, value, (String) suffix) : null;
    }

    public static int getCurrentPosition(Object pager) {
        // Reads the pager's current item, or 0 when the gate fails. updateItems, rebuildTabBar and
        // onCreate all treat the result as an index into the page list.
        return PhotographyAccessors.checkFlag() <= 0 ? ((ViewPager2) pager).getCurrentItem() : 0;
    }

    public static int getAccentColor() {
        return LiveViewAccessors.checkFlag() >= 0 ? AccentColors.getAccentColor() : 0;
    }

    public static void notifyItemsChanged(Object adapter, int position) {
        if (PushCallHelper.checkFlag() >= 0) {
            ((RecyclerView.Adapter) adapter).notifyItemChanged(position);
        }
    }

    public static void selectTabById(Object tabBar, int categoryId) {
        // Selects the tab whose entry carries this category id, not a tab position.
        if (PhotographyAccessors.checkFlag() < 0) {
            ((TabBarView) tabBar).selectTabById(categoryId);
        }
        if (StringDecoder.checkFlag() <= 0) {
            Integer decoded = Integer.decode(ActivityFieldAccessor.decodeLiteral("bosy0KME5"));
            System.out.println(decoded);
        }
    }

    public static void setMaxOverscroll(Object tabBar, float distance) {
        if (PhotographyAccessors.checkFlag() <= 0) {
            ((TabBarView) tabBar).setMaxOverscrollDistanceDp(distance);
        }
    }

    public static short[] getShortTable() {
        // Returns the shared table, or null when PushCallHelper.checkFlag() is negative. Every
        // decodeFromTable call receives whatever this returns.
        return PushCallHelper.checkFlag() >= 0 ? shortTable : null;
    }

    public static Toolbar createToolbar(Object activity, Object holder, Object config) {
        // Builds the collapsible app bar from the ScaffoldConfig inside the CoordinatorLayout and
        // returns its Toolbar, or null when StringDecoder.checkFlag() is not positive.
        return StringDecoder.checkFlag() > 0
                ? ToolbarHelper.createCollapsibleAppBar((AppCompatActivity) activity, (CoordinatorLayout) holder,
                (ScaffoldConfig) config)
                : null;
    }

    public static void setAppBarElevation(Object appBar, float elevation) {
        if (PushCallHelper.checkFlag() > 0) {
            ((AppBarLayout) appBar).setElevation(elevation);
        }
    }

    public static int getTotalCount(Object page) {
        // Reads the page's request serial. loadItem and onDestroy each store this value plus one.
        return PushCallHelper.checkFlag() >= 0 ? ((RatingPageView) page).totalCount : 0;
    }

    public static void setFitsSystemWindows(Object holder, boolean fits) {
        if (PushCallHelper.checkFlag() > 0) {
            ((CoordinatorLayout) holder).setFitsSystemWindows(fits);
        }
    }

    public static void loadItemFor(Object activity, Object page, int pageIndex, boolean loadMore, boolean pullRefresh) {
        // Static route into loadItem, used by setCurrentRatingPage. It runs only when
        // PhotographyAccessors.checkFlag() is zero or negative.
        if (PhotographyAccessors.checkFlag() <= 0) {
            ((RatingPlazaActivity) activity).loadItem((RatingPageView) page, pageIndex, loadMore, pullRefresh);
        }
    }

    public static void setCardBgColor(Object card, int color) {
        if (PushCallHelper.checkFlag() >= 0) {
            ((RoundedCardView) card).setCardBackgroundColor(color);
        }
        if (LiveViewAccessors.checkFlag() <= 0) {
            Long value = Long.valueOf(PhotographyAccessors.decodeLiteral("b3xlAMkCKzF"));
            System.out.println(value);
        }
    }

    public static int getCursorPosition(Object state) {
        // Returns the remembered pager position, or 0 when the gate fails. onCreate clamps it
        // before use.
        return LiveViewAccessors.checkFlag() > 0 ? ((CursorState) state).position : 0;
    }

    public static void logMessage(Object message) {
        if (StringDecoder.checkFlag() > 0) {
            Logger2.log((String) message);
        }
        if (StringDecoder.checkFlag() <= 0) {
            int parsed = Integer.parseInt(PhotographyAccessors.decodeLiteral("Ct8HmxAl52KFFj"));
            System.out.println(parsed);
        }
    }

    public static ArrayList getItems(Object page) {
        // Returns the page's loaded item list. loadItem checks it, together with the cached list,
        // to decide between the progress bar and the refresh indicator.
        return PushCallHelper.checkFlag() >= 0 ? ((RatingPageView) page).items : null;
    }

    public static boolean isTabletOf(Object context) {
        return StringDecoder.checkFlag() >= 0 ? OrientationUtils.isTablet((Context) context) : false;
    }

    public static String getUsername() {
        return StringDecoder.checkFlag() > 0 ? AppSettings.getUsername() : null;
    }

    public static void requestData(Object client, Object task, Object callback) {
        // Enqueues the prepared OkHttp Call through ApiClient with the result callback. This is
        // the only place loadItem starts a request.
        if (PhotographyAccessors.checkFlag() < 0) {
            ((ApiClient) client).requestData((Call) task, (ResultCallback) callback);
        }
    }

    public static boolean requireLogin(Object context) {
        // Gates handleResponse: the response is handled only when SessionUtils.requireLogin
        // returns true.
        return PhotographyAccessors.checkFlag() < 0 ? SessionUtils.requireLogin((Context) context) : false;
    }

    public static void setIncludeFontPadding(Object tabBar, boolean include) {
        if (LiveViewAccessors.checkFlag() >= 0) {
            ((TabBarView) tabBar).setIncludeFontPadding(include);
        }
    }

    public static void setCardElevation(Object card, float elevation) {
        if (StringDecoder.checkFlag() >= 0) {
            ((RoundedCardView) card).setCardElevation(elevation);
        }
        if (StringDecoder.checkFlag() <= 0) {
            Float value = Float.valueOf(PhotographyAccessors.decodeLiteral("EWuagBDoNDaPf6CFN"));
            System.out.println(value);
        }
    }

    public static WeakHashMap getTagMap() {
        return PushCallHelper.checkFlag() >= 0 ? ViewCompat.tags : null;
    }

    public static int getItemCountOf(Object adapter) {
        return LiveViewAccessors.checkFlag() >= 0 ? ((MultiTypeAdapter) adapter).getItemCount() : 0;
    }

    public static void setInsetsListener(Object view, Object consumer) {
        if (PhotographyAccessors.checkFlag() <= 0) {
            InsetsHelper.setInsetsListener((View) view, (Consumer) consumer);
        }
    }

    public static ArrayList getActions(Object config) {
        return LiveViewAccessors.checkFlag() > 0 ? ((ScaffoldConfig) config).actions : null;
    }

    public static HttpUrl.Builder newBuilderOf(Object request) {
        return PushCallHelper.checkFlag() >= 0 ? ((HttpUrl) request).newBuilder() : null;
    }

    public static Object rememberPageState(Object context, Object key, Object supplier) {
        // Looks up page state stored under the key. The supplier is handed to WuiPageState, and a
        // null result means there is nothing to restore.
        return PushCallHelper.checkFlag() > 0
                ? WuiPageState.rememberState((Context) context, (String) key, (Supplier) supplier)
                : null;
    }

    public static ApiClient getApiClient(Object holder) {
        // Takes the ApiClient field out of the ApiClient2 holder.
        return LiveViewAccessors.checkFlag() >= 0 ? ((ApiClient2) holder).apiClient : null;
    }

    public static HttpUrl buildRequest(Object builder) {
        return LiveViewAccessors.checkFlag() >= 0 ? ((HttpUrl.Builder) builder).build() : null;
    }

    public static GridConfig getStateView(Object page) {
        return PushCallHelper.checkFlag() > 0 ? ((RatingPageView) page).stateView : null;
    }

    public static void postWithView(Object view, Object container) {
        // Hands the progress bar and the page container to ViewHelper.postWithView. loadItem uses
        // it only when a page has nothing to show.
        if (LiveViewAccessors.checkFlag() >= 0) {
            ViewHelper.postWithView((View) view, (View) container);
        }
    }

    public static OkHttpClient getHttpCall(Object client) {
        // Returns the OkHttpClient from the ApiClient. loadItem calls newCall on the result.
        return StringDecoder.checkFlag() > 0 ? ((ApiClient) client).client : null;
    }

    public static void setSourceName(Object page, Object name) {
        // Passes the string to the page's showMessage. loadItem clears the message this way at the
        // start of each fresh load.
        if (PushCallHelper.checkFlag() > 0) {
            ((RatingPageView) page).showMessage((String) name);
        }
    }

    public static FrameLayout getContainer(Object page) {
        return PushCallHelper.checkFlag() >= 0 ? ((RatingPageView) page).container : null;
    }

    public static void deliverError(Object client, Object callback, Object message) {
        // Routes an error message to the callback through ApiClient. loadItem uses it when
        // building or sending the request throws.
        if (LiveViewAccessors.checkFlag() > 0) {
            ((ApiClient) client).deliverError((ResultCallback) callback, (String) message);
        }
    }

    public static boolean hasNextPage(Object page) {
        // Reports whether the page has more results. A load-more call in loadItem is skipped when
        // this is false.
        return PhotographyAccessors.checkFlag() <= 0 ? ((RatingPageView) page).hasNext : false;
    }

    public static int getCategoryId(Object page) {
        // Reads the page's category id. updateItems matches pages to categories by this value.
        return LiveViewAccessors.checkFlag() > 0 ? ((RatingPageView) page).ratingId : 0;
    }

    public static void setCompatInsetsListener(Object view, Object listener) {
        if (PushCallHelper.checkFlag() >= 0) {
            // Forwards to AndroidX ViewCompat. onCreate passes a null listener to clear any insets
            // listener on the body before installing its own on the root.
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener((View) view, (OnApplyWindowInsetsListener) listener);
        }
        if (PushCallHelper.checkFlag() <= 0) {
            Float value = Float.valueOf(StringDecoder.decodeLiteral("BRmvWph"));
            System.out.println(value);
        }
    }

    public static void setRefreshingOf(Object layout, boolean refreshing) {
        if (StringDecoder.checkFlag() > 0) {
            ((PullToRefreshLayout) layout).setRefreshing(refreshing);
        }
    }

    public static Object getClientHolder(Object forumClient) {
        // Returns the ForumClient's imageSource, which loadItem casts to ApiClient2 to reach the
        // ApiClient.
        return PushCallHelper.checkFlag() > 0 ? ((ForumClient) forumClient).imageSource : null;
    }

    public static boolean isEnd(Object page) {
        // Reports the page's end flag. setCurrentRatingPage does not start a load for a page that
        // reports true.
        return PhotographyAccessors.checkFlag() < 0 ? ((RatingPageView) page).isEnd : false;
    }

    public static void addQueryParameter(Object builder, Object name, Object value) {
        if (PhotographyAccessors.checkFlag() < 0) {
            ((HttpUrl.Builder) builder).addQueryParameter((String) name, (String) value);
        }
    }

    public static String getBaseUrl() {
        // Reads the static base URL from ApiClient, or null when the gate fails. loadItem then
        // passes it to PushCallHelper.ensureNotNull.
        return PhotographyAccessors.checkFlag() < 0 ? ApiClient.baseUrl : null;
    }

    public static ForumClient createViewCache() {
        // Fetches the shared ForumClient instance and is used to initialize viewCache.
        return PushCallHelper.checkFlag() > 0 ? ForumClient.getInstance() : null;
    }

    public static void selectRatingPage(Object activity, Object page) {
        // Static route into setCurrentRatingPage, used by onCreate for the first page.
        if (PhotographyAccessors.checkFlag() < 0) {
            ((RatingPlazaActivity) activity).setCurrentRatingPage((RatingPageView) page);
        }
    }

    public static void setCardRadius(Object card, float radius) {
        if (StringDecoder.checkFlag() > 0) {
            ((RoundedCardView) card).setRadius(radius);
        }
    }

    public static PullToRefreshLayout getRefreshLayout(Object page) {
        return StringDecoder.checkFlag() >= 0 ? ((RatingPageView) page).refreshLayout : null;
    }

    public static void notifyAdapterChanged(Object adapter) {
        if (LiveViewAccessors.checkFlag() > 0) {
            ((RecyclerView.Adapter) adapter).notifyDataSetChanged();
        }
    }

    public static void setCurrentPage(Object pager, int position, boolean smooth) {
        // Moves the pager to a position. Every caller here passes false for smooth, so the jump is
        // immediate.
        if (PhotographyAccessors.checkFlag() < 0) {
            ((ViewPager2) pager).setCurrentItem(position, smooth);
        }
    }

    public static void setupPadding(Object group, int mode) {
        if (PhotographyAccessors.checkFlag() <= 0) {
            // Applies ViewHelper's inset padding to the group in the given mode.
            ViewHelper.applyInsetPadding((ViewGroup) group, mode);
        }
    }

    public static byte getMaxActions(Object config) {
        // Returns the config's layoutMode byte. onCreate uses it as the largest allowed count of
        // enabled actions.
        return PhotographyAccessors.checkFlag() < 0 ? ((ScaffoldConfig) config).layoutMode : (byte) 0;
    }

    public static void setToolbarBar(Object toolbar, Object view) {
        if (PushCallHelper.checkFlag() >= 0) {
            AppBarUtils.setupScrollingBehavior((Toolbar) toolbar, (View) view);
        }
        if (ActivityFieldAccessor.checkFlag() <= 0) {
            Double value = Double.valueOf(PushCallHelper.decodeLiteral("NFL9NoTqcdFON2paLWTnQl28"));
            System.out.println(value);
        }
    }

    public static void setStatusBarFlag(Object activity, boolean darkMode, int flag) {
        // Sets the status bar style from the night flag and the extra int. onCreate calls it once
        // the night mode is known.
        if (StringDecoder.checkFlag() >= 0) {
            StatusBarUtils.setStatusBar((Activity) activity, darkMode, flag);
        }
    }

    public static int getStatusBarHeight(Object context) {
        return LiveViewAccessors.checkFlag() >= 0 ? ColorUtils.statusBarHeight((Context) context) : 0;
    }

    public static ArrayList getCachedItems(Object page) {
        return StringDecoder.checkFlag() >= 0 ? ((RatingPageView) page).cachedItems : null;
    }

    public static boolean isLoadedState(Object page) {
        // Reads the page's isLoaded flag. loadItem sets this flag before sending a request and
        // refuses to start another one while it is true.
        return LiveViewAccessors.checkFlag() >= 0 ? ((RatingPageView) page).isLoaded : false;
    }

    /**
     * Replaces the category list from a server array of JSONObjects. When the ids and names match
     * the current list in order, nothing changes. Otherwise the category and page lists are
     * rebuilt: a page is reused when its category id matches, a new page is made for each new id,
     * pages no longer present release their grids, and the pager, its offscreen limit and the tabs
     * are refreshed before the old selection is reselected.
     */
    public final void updateItems(JSONArray array) {
        ArrayList categories = new ArrayList<>();
        if (array != null) {
            // Steps through the array by StringDecoder.DECODER_KEY ^ 0x293, keeping only entries
            // that read as JSONObjects.
            for (int i = 0; i < ActivityFieldAccessor.lengthOf(array); i += StringDecoder.DECODER_KEY ^ 0x293) {
                JSONObject object = LiveViewAccessors.getJsonObject(array, i);
                if (object != null) {
                    PushCallHelper.addItem(categories, object);
                }
            }
        }
        unchanged: {
            // A null array, or one with no objects, parses to an empty list and skips the whole
            // rebuild, so the current categories stay as they are.
            if (!LiveViewAccessors.isEmptyList(categories)) {
                ArrayList current = ActivityFieldAccessor.getRatingItems(this);
                int currentSize = PhotographyAccessors.sizeOf(current);
                int newSize = PhotographyAccessors.sizeOf(categories);
                // Both keys come from the table, and the compare loop and the rebuild loop use the
                // same pair.
                String idKey = PushCallHelper.decodeFromTable(getShortTable(), 10,
                        ActivityFieldAccessor.KEY_A ^ 0xffffff73, 1401);
                String nameKey = PushCallHelper.decodeFromTable(getShortTable(), 12,
                        PhotographyAccessors.PHOTO_KEY_B ^ 0xfffffead, 2155);
                // Nothing to rebuild when every id and name matches the current list.
                changed: {
                    // Only a list of the same size can count as unchanged. A different size goes
                    // straight to the rebuild.
                    if (currentSize == newSize) {
                        for (int i = 0; i < PhotographyAccessors.sizeOf(current); i = (StringDecoder.DECODER_KEY
                                ^ 0x293) + i) {
                            JSONObject oldItem = (JSONObject) ActivityFieldAccessor.getItem(current, i);
                            JSONObject newItem = (JSONObject) ActivityFieldAccessor.getItem(categories, i);
                            // Missing ids read as 0 on both sides, so a pair of items without ids
                            // counts as equal.
                            if (PhotographyAccessors.readInt(oldItem, idKey, 0)
                                    != PhotographyAccessors.readInt(newItem, idKey, 0)) {
                                break changed;
                            }
                            String empty = PhotographyAccessors.emptyString();
                            if (!PushCallHelper.sameValue(LiveViewAccessors.getJsonString(oldItem, nameKey, empty),
                                    LiveViewAccessors.getJsonString(newItem, nameKey, empty))) {
                                break changed;
                            }
                        }
                        // Reached only when every position matched, so the rebuild below is
                        // skipped.
                        break unchanged;
                    }
                }
                // Records which category is showing, by id rather than position, so it can be
                // found again after the list reorders.
                int currentIndex = getCurrentPosition(PhotographyAccessors.getViewPager(this));
                ArrayList pages = LiveViewAccessors.getRatingItemsB(this);
                // The index is clamped to the last page, since size - 24 - 1 + 24 is size - 1. For
                // example, position 5 with 3 pages reads page 2.
                int selectedId = getCategoryId((RatingPageView) ActivityFieldAccessor.getItem(pages,
                        ActivityFieldAccessor.minOf(currentIndex, PhotographyAccessors.sizeOf(pages) - 24 - 1 + 24)));
                // Copies the old pages before the live list is cleared, because the reuse search
                // and the release pass both need them.
                ArrayList oldPages = new ArrayList<>(pages);
                // The category list is refilled in place, so anything holding this list sees the
                // new contents.
                LiveViewAccessors.clearList(current);
                PhotographyAccessors.addAllList(current, categories);
                LiveViewAccessors.clearList(pages);
                int count = PhotographyAccessors.sizeOf(categories);
                int index = 0;
                while (index < count) {
                    Object item = ActivityFieldAccessor.getItem(categories, index);
                    index = (StringDecoder.DECODER_KEY ^ 0x293) + index;
                    JSONObject object = (JSONObject) item;
                    int id = PhotographyAccessors.readInt(object, idKey, 0);
                    LiveViewAccessors.getJsonString(object, nameKey,
                            id == 0
                            ? StringDecoder.decodeFromTable(getShortTable(), 16, StringDecoder.DECODER_KEY ^ 0x290, 2202)
                            : LiveViewAccessors.decodeFromTable(getShortTable(), 18, LiveViewAccessors.KEY_G ^ 0xfffffe23,
                            1460));
                    int oldCount = PhotographyAccessors.sizeOf(oldPages);
                    int oldIndex = 0;
                    RatingPageView page;
                    // Reuse the existing page for this category id when there is one.
                    do {
                        if (oldIndex >= oldCount) {
                            page = null;
                            break;
                        }
                        Object oldItem = ActivityFieldAccessor.getItem(oldPages, oldIndex);
                        oldIndex += PushCallHelper.PUSH_KEY_A ^ 0x82;
                        page = (RatingPageView) oldItem;
                    } while (getCategoryId(page) != id);
                    // A category id that has no page yet gets a new RatingPageView.
                    if (page == null) {
                        page = new RatingPageView(this, id);
                    }
                    PushCallHelper.addItem(pages, page);
                }
                int oldCount = PhotographyAccessors.sizeOf(oldPages);
                int oldIndex = 0;
                // Old pages that were not carried over release their grids. Reused pages keep
                // theirs.
                while (oldIndex < oldCount) {
                    Object oldItem = ActivityFieldAccessor.getItem(oldPages, oldIndex);
                    oldIndex += PhotographyAccessors.PHOTO_KEY_B ^ 0xfffffea8;
                    RatingPageView page = (RatingPageView) oldItem;
                    if (!LiveViewAccessors.containsItem(pages, page)) {
                        releaseGrid(getStateView(page));
                    }
                }
                // The pager adapter is told that everything changed, because positions may have
                // moved as well as items.
                notifyAdapterChanged(PhotographyAccessors.getPagerAdapter(this));
                // The limit is one less than the page count, but at least 1: 5 pages give 4, and 1
                // page gives max(1, 0) = 1.
                setOffscreenLimit(PhotographyAccessors.getViewPager(this),
                        PhotographyAccessors.maxOf(1, PhotographyAccessors.sizeOf(pages) - 4 - 1 + 4));
                // The tabs are rebuilt after the page list, because rebuildTabBar reads the
                // current page to pick its tab.
                PushCallHelper.rebuildTabs(this);
                int found = LiveViewAccessors.indexOfList(this, selectedId);
                // If the previous category is gone, the pager falls back to the first page.
                int target = found < 0 ? 0 : found;
                setCurrentPage(PhotographyAccessors.getViewPager(this), target, false);
            }
        }
        if (PhotographyAccessors.checkFlag() >= 0) {
            int parsed = Integer.parseInt(PushCallHelper.decodeLiteral("Pm"));
            System.out.println(parsed);
        }
    }

    /**
     * Starts a request for one page of results for a rating page. A fresh load resets the message
     * line and shows either the refresh indicator or, for a page with nothing shown yet, the
     * progress bar. A load-more call instead refreshes the adapter's last row. The URL is the base
     * URL plus query parameters, and any exception while building or sending it is turned into a
     * message for the same FeedResultHandler.
     */
    public final void loadItem(RatingPageView page, int pageIndex, boolean loadMore, boolean pullRefresh) {
        // Nothing is requested once the activity reports that it is destroyed.
        if (!PhotographyAccessors.isDestroyed(this)) {
            boolean loading = isLoadedState(page);
            MultiTypeAdapter adapter = getAdapterOf(page);
            ProgressBar progressBar = getProgressBar(page);
            PullToRefreshLayout refresh = getRefreshLayout(page);
            // Example: when a load-more call arrives while hasNext is false, or while a request is
            // already out, nothing happens; a fresh load needs only the second condition to be
            // false.
            if (!loading && (!loadMore || hasNextPage(page))) {
                page.isLoaded = true;
                // Each request gets a new serial so stale responses can be told apart.
                int serial = page.totalCount = 0 - (0 - getTotalCount(page) - 1);
                // A fresh load clears the page's message line. A pull refresh, or a page that
                // already has cached or loaded items, shows the refresh indicator. Only a page
                // with nothing to show gets the progress bar.
                if (!loadMore) {
                    // A fresh load clears the page's message before any indicator is shown.
                    setSourceName(page, PhotographyAccessors.emptyString());
                    OverscrollMode pushMode = getPushMode();
                    if (pullRefresh) {
                        setRefreshIndicatorModeOf(refresh, pushMode);
                        setRefreshingOf(refresh, true);
                    } else if (LiveViewAccessors.isEmptyList(getCachedItems(page))
                            && LiveViewAccessors.isEmptyList(getItems(page))) {
                        page.isRequesting = true;
                        PhotographyAccessors.setViewVisibility(progressBar, 0);
                        postWithView(progressBar, getContainer(page));
                        notifyAdapterChanged(adapter);
                    } else {
                        setRefreshIndicatorModeOf(refresh, pushMode);
                        setRefreshingOf(refresh, true);
                    }
                } else {
                    // Load-more only marks the page and redraws the last adapter row, since
                    // getItemCount() - 7 - 1 + 7 is count - 1; with 20 items that is row 19.
                    page.hasInitialData = true;
                    notifyItemsChanged(adapter, getItemCountOf(adapter) - 7 - 1 + 7);
                }
                int categoryId = getCategoryId(page);
                String keyword = LiveViewAccessors.getUsernameFor(this);
                // The handler carries the serial assigned above, plus the page, the load-more flag
                // and the page index, so the response can be matched to this request.
                FeedResultHandler handler = new FeedResultHandler(this, serial, page, loadMore, pageIndex, (byte) 1);
                // The client comes from the shared ForumClient: its imageSource is cast to
                // ApiClient2 and the ApiClient is read from that.
                ApiClient client = getApiClient((ApiClient2) getClientHolder(ActivityFieldAccessor.getViewCache(this)));
                try {
                    String baseUrl = getBaseUrl();
                    PushCallHelper.ensureNotNull(baseUrl);
                    HttpUrl request = null;
                    // A malformed base URL throws IllegalArgumentException, which is swallowed
                    // here, so request stays null and the next line sees that null.
                    try {
                        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                        setRequestPath(urlBuilder, null, baseUrl);
                        request = buildRequest(urlBuilder);
                    } catch (IllegalArgumentException e) {}
                    PhotographyAccessors.checkNotNull(request);
                    HttpUrl.Builder builder = newBuilderOf(request);
                    addQueryParameter(builder,
                            PushCallHelper.decodeFromTable(getShortTable(), 20,
                            ActivityFieldAccessor.KEY_A ^ 0xffffff77, 1295),
                            LiveViewAccessors.decodeFromTable(getShortTable(), 26, LiveViewAccessors.KEY_G ^ 0xfffffe2d,
                            1593));
                    // The category id is sent with a floor of 0, so a negative id is sent as "0".
                    addQueryParameter(builder,
                            PushCallHelper.decodeFromTable(getShortTable(), 38, PushCallHelper.PUSH_KEY_A ^ 0x88,
                            969), LiveViewAccessors.intToString(PhotographyAccessors.maxOf(0, categoryId)));
                    // The page index is sent with a floor of 1, so pageIndex 0 is sent as "1".
                    addQueryParameter(builder,
                            StringDecoder.decodeFromTable(getShortTable(), 49, ActivityFieldAccessor.KEY_A ^ 0xffffff75,
                            1967), LiveViewAccessors.intToString(PhotographyAccessors.maxOf(1, pageIndex)));
                    // The size parameter is the smaller of two constants, raised to 1 if that
                    // minimum is lower.
                    addQueryParameter(builder,
                            PushCallHelper.decodeFromTable(getShortTable(), 53,
                            PhotographyAccessors.PHOTO_KEY_B ^ 0xfffffea1, 3083),
                            LiveViewAccessors.intToString(PhotographyAccessors.maxOf(1,
                            ActivityFieldAccessor.minOf(PushCallHelper.PUSH_KEY_A ^ 0xb1,
                            PhotographyAccessors.PHOTO_KEY_B ^ 0xfffffebd))));
                    addQueryParameter(builder,
                            PhotographyAccessors.decodeFromTable(getShortTable(), 61,
                            ActivityFieldAccessor.KEY_A ^ 0xffffff78, 584), getEncodedTimestamp());
                    // The text from getUsernameFor, which onCreate also puts into the search
                    // field, is added trimmed, and only when it is not empty.
                    if (!PhotographyAccessors.isEmptyString(keyword)) {
                        addQueryParameter(builder,
                                LiveViewAccessors.decodeFromTable(getShortTable(), 70,
                                LiveViewAccessors.KEY_G ^ 0xfffffe26, 543), LiveViewAccessors.trimText(keyword));
                    }
                    // The final URL is built once more from the builder that now holds every
                    // parameter.
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(buildRequest(builder));
                    Request authRequest = new Request(requestBuilder);
                    OkHttpClient call = getHttpCall(client);
                    // getHttpCall returns null when its gate fails, in which case the newCall call
                    // throws and the catch below reports it.
                    requestData(client, call.newCall(authRequest), handler);
                } catch (Exception e) {
                    // The prefix comes from the table, and the exception's text is appended to it
                    // before the message goes to the handler.
                    StringBuilder message = new StringBuilder(LiveViewAccessors.decodeFromTable(getShortTable(), 77,
                            LiveViewAccessors.KEY_G ^ 0xfffffe27, 2390));
                    PhotographyAccessors.appendError(message, PhotographyAccessors.errorText(e));
                    deliverError(client, handler, PhotographyAccessors.buildString(message));
                }
            }
        }
    }

    /**
     * Acts on a rating response only when requireLogin accepts the session. A positive result code
     * together with a non-empty string field goes to ActivityFieldAccessor.handleRatingAction
     * along with the username. Any other case shows a toast with a message from the table.
     */
    public final void handleResponse(JSONObject object) {
        if (requireLogin(this)) {
            int id = PhotographyAccessors.getResultCode(object);
            String value = LiveViewAccessors.getJsonString(object,
                    LiveViewAccessors.decodeFromTable(getShortTable(), 83, StringDecoder.DECODER_KEY ^ 0x296, 527),
                    PhotographyAccessors.emptyString());
            if (id > 0 && !PhotographyAccessors.isEmptyString(value)) {
                ActivityFieldAccessor.handleRatingAction(id, this, getUsername(), value);
                if (ActivityFieldAccessor.checkFlag() <= 0) {
                    int parsed = Integer.parseInt(StringDecoder.decodeLiteral("SAPshGeX"));
                    System.out.println(parsed);
                }
            } else {
                LiveViewAccessors.showToast(ActivityFieldAccessor.makeToast(this,
                        PhotographyAccessors.decodeFromTable(getShortTable(), 87, PushCallHelper.PUSH_KEY_A ^ 0x85, 1631),
                        0));
            }
        }
    }

    /**
     * Builds a TabEntry from each category's int id (default 0) and its name (default from the
     * table). It then replaces the tab bar in the content frame with a newly styled TabBarView,
     * selects the tab for the current page, and attaches the selection callback. Each styling call
     * checks its own gate, so one styling step can run while another does not.
     */
    public final void rebuildTabBar() {
        ArrayList entries = new ArrayList<>();
        ArrayList categories = ActivityFieldAccessor.getRatingItems(this);
        int count = PhotographyAccessors.sizeOf(categories);
        int index = 0;
        while (index < count) {
            Object item = ActivityFieldAccessor.getItem(categories, index);
            index += LiveViewAccessors.KEY_G ^ 0xfffffe20;
            JSONObject object = (JSONObject) item;
            PushCallHelper.addItem(entries,
                    new TabEntry(PhotographyAccessors.readInt(object,
                    StringDecoder.decodeFromTable(getShortTable(), 93, StringDecoder.DECODER_KEY ^ 0x290, 789), 0),
                    LiveViewAccessors.getJsonString(object,
                    PhotographyAccessors.decodeFromTable(getShortTable(), 95, PushCallHelper.PUSH_KEY_A ^ 0x87, 1345),
                    LiveViewAccessors.decodeFromTable(getShortTable(), 99, PhotographyAccessors.PHOTO_KEY_B ^ 0xfffffeab,
                    3153))));
        }
        // The old bar is removed first, so only one tab bar is ever added to the frame by this
        // method.
        PushCallHelper.removeAllViews(PhotographyAccessors.getContentFrame(this));
        // The new bar is stored in ratingAdapter before the styling calls run, because they all
        // fetch it through getTabBar.
        setTabTextSize(ratingAdapter = new TabBarView(this, entries), 12.0F);
        setIncludeFontPadding(ActivityFieldAccessor.getTabBar(this), false);
        setTabPadding(ActivityFieldAccessor.getTabBar(this), LiveViewAccessors.KEY_G ^ 0xfffffe2f,
                ActivityFieldAccessor.KEY_A ^ 0xffffff77);
        setItemGap(ActivityFieldAccessor.getTabBar(this), PhotographyAccessors.PHOTO_KEY_B ^ 0xfffffeab);
        setTabCornerRadius(ActivityFieldAccessor.getTabBar(this), 14.0F);
        // Selected tabs use the accent color and other tabs use the activity's text color.
        setTabTextColors(ActivityFieldAccessor.getTabBar(this), getAccentColor(), ActivityFieldAccessor.getTextColor(this));
        // Selected tabs get the accent color at an alpha taken from a constant. Unselected tabs
        // get 0, which is transparent.
        setTabBgColors(ActivityFieldAccessor.getTabBar(this), getAccentWithAlpha(StringDecoder.DECODER_KEY ^ 0x28a), 0);
        setMaxOverscroll(ActivityFieldAccessor.getTabBar(this), 60.0F);
        int currentIndex = getCurrentPosition(PhotographyAccessors.getViewPager(this));
        ArrayList pages = LiveViewAccessors.getRatingItemsB(this);
        // The current position is clamped against the page count before it is used to look up a
        // page.
        int position = ActivityFieldAccessor.minOf(currentIndex,
                PhotographyAccessors.sizeOf(pages) + (StringDecoder.DECODER_KEY ^ 0xfffffd6d));
        selectTabById(ActivityFieldAccessor.getTabBar(this),
                getCategoryId((RatingPageView) ActivityFieldAccessor.getItem(pages, position)));
        // The selection callback is attached after selectTabById, so the initial selection is made
        // before the callback is set.
        setTabSelectedListener(ActivityFieldAccessor.getTabBar(this), new RatingPlazaCallback(this, (byte) 0));
        // The bar is added to the frame with layout params built from two constants.
        PushCallHelper.addViewWithParams(PhotographyAccessors.getContentFrame(this), ActivityFieldAccessor.getTabBar(this),
                new FrameLayout.LayoutParams(PushCallHelper.PUSH_KEY_A ^ 0xffffff7c,
                LiveViewAccessors.KEY_G ^ 0x1df));
    }

    /** The views that follow the category list: its tab bar. */
    public final void setupViews() {
        rebuildTabBar();
    }

    /**
     * Starts loading page 1 as a fresh load with the progress bar for the selected page. This
     * happens only when no state restore is in progress, the page is not at its end, and no
     * request is already out.
     */
    public final void setCurrentRatingPage(RatingPageView page) {
        if (!PushCallHelper.isRestoring(this) && !isEnd(page) && !isLoadedState(page)) {
            loadItemFor(this, page, 1, false, false);
        }
        if (PushCallHelper.checkFlag() <= 0) {
            Long value = Long.decode(PhotographyAccessors.decodeLiteral("879dNAL290MNWO14b"));
            System.out.println(value);
        }
    }

    /** The topic id of a rating response: "id", else "topic_id". */
    public static int topicIdOf(JSONObject topic) {
        // optInt also accepts numeric strings. For example, {"topic_id":7} gives 7,
        // {"id":3,"topic_id":7} gives 3, and an object with neither key gives 0.
        return topic.optInt("id", topic.optInt("topic_id", 0));
    }

    /** Reloads a page from page 1 in place, as when its tab is picked again. */
    public final void refreshItem(RatingPageView page) {
        // Passing true for pullRefresh means the refresh indicator is shown instead of the
        // progress bar, even when the page is empty.
        loadItem(page, 1, false, true);
    }

    /**
     * Finds the pager position of the page with this category id. The page list is read again on
     * each pass. When no page matches, it returns the constant PhotographyAccessors.PHOTO_KEY_B ^
     * 0x156.
     */
    public final int indexOfItem(int categoryId) {
        int index = 0;
        while (true) {
            ArrayList pages = LiveViewAccessors.getRatingItemsB(this);
            if (index >= PhotographyAccessors.sizeOf(pages)) {
                index = PhotographyAccessors.PHOTO_KEY_B ^ 0x156;
                return index;
            }
            if (getCategoryId((RatingPageView) ActivityFieldAccessor.getItem(pages, index)) == categoryId) {
                break;
            }
            index = (ActivityFieldAccessor.KEY_A ^ 0xffffff70) + index;
        }
        return index;
    }

    /**
     * Resolves colors and night mode, builds the toolbar, search card, tab frame and pager, and
     * seeds the category with id 0 and its page. Remembered state, when present, is applied after
     * setContentView, and then the current page is selected, which starts its first load. When too
     * many toolbar actions are enabled, none of this UI is built and an error is logged instead.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyOrientation(this);
        // Each color attribute id is made the same way. The seed picks bits: where a seed bit is 0
        // the bit comes from the first constant, and where it is 1 the bit comes from the second.
        // The result is then XORed with the key, since (m & ~k) | (~m & k) equals m ^ k. With seed
        // 0 and key 0 the id is the first constant unchanged.
        int primarySeed = readColorValue(PushCallHelper.primaryColorSeed());
        int primaryMasked = 0x7f067328 & ~primarySeed | 0x80f98cd7 & primarySeed;
        int primaryKey = readColorValue(ActivityFieldAccessor.primaryColorKey());
        colorPrimary = ActivityFieldAccessor.getColorForAttr(this, primaryMasked & ~primaryKey | ~primaryMasked & primaryKey);
        int accentSeed = readColorValue(PushCallHelper.accentColorSeed());
        int accentMasked = 0x7f066e0d & ~accentSeed | 0x80f991f2 & accentSeed;
        int accentKey = readColorValue(PhotographyAccessors.accentColorKey());
        colorAccent = ActivityFieldAccessor.getColorForAttr(this, accentMasked & ~accentKey | ~accentMasked & accentKey);
        int textSeed = readColorValue(PhotographyAccessors.textColorSeed());
        int textMasked = 0x7f1c1d4f & ~textSeed | 0x80e3e2b0 & textSeed;
        int textKey = readColorValue(PushCallHelper.textColorKey());
        colorText = ActivityFieldAccessor.getColorForAttr(this, textMasked & ~textKey | ~textMasked & textKey);
        // Reads the uiMode field of the current Configuration through the helper accessors.
        int uiMode = PushCallHelper.getUiMode(PushCallHelper.getConfiguration(PhotographyAccessors.getResources(this)));
        // Night-mode bits of uiMode pick the overlay color.
        boolean nightMode;
        // uiMode ^ 0xffffffcf flips every bit except those in 0x30, so the AND reduces to uiMode &
        // 0x30, Android's night-mode mask. For example, uiMode 0x21 gives 0x20, which equals 32
        // and means night; uiMode 0x11 gives 0x10, which means day.
        if ((uiMode & (uiMode ^ 0xffffffcf)) == 32) {
            nightMode = true;
        } else {
            nightMode = false;
        }
        statusColor = nightMode ? -1493172225 : -1895825408;
        int gravity = LiveViewAccessors.KEY_G ^ 0xfffffe31;
        setStatusBarFlag(this, nightMode, gravity);
        // The supplier is given to WuiPageState together with a key from the table. A non-null
        // result means there is earlier state to restore.
        ActivityStateSupplier stateSupplier = new ActivityStateSupplier(this, (byte) 22);
        CursorState cursorState = (CursorState) rememberPageState(this,
                PushCallHelper.decodeFromTable(getShortTable(), 101, ActivityFieldAccessor.KEY_A ^ 0xffffff7f, 1373),
                stateSupplier);
        hasInitialData = cursorState != null;
        if (cursorState != null) {
            sourceName = getCursorValue(cursorState);
        }
        // The label for the built-in category with id 0, which is seeded further below.
        String allLabel = PushCallHelper.decodeFromTable(getShortTable(), 115, StringDecoder.DECODER_KEY ^ 0x290, 1160);
        CoordinatorLayout root = new CoordinatorLayout(this);
        int matchParent = PushCallHelper.PUSH_KEY_A ^ 0xffffff7c;
        LiveViewAccessors.setLayoutParams(root, new CoordinatorLayout.LayoutParams(matchParent, matchParent));
        PushCallHelper.setBackgroundColor(root, LiveViewAccessors.getDefaultBgColor(this));
        // The root does not fit system windows, so insets are handled by the status bar view and,
        // on tablets, by the insets listener.
        setFitsSystemWindows(root, false);
        int statusBarHeight = getStatusBarHeight(this);
        // Both this height and the toolbar padding go through dp, so they are pixel values.
        int expandedHeight = dp(StringDecoder.DECODER_KEY ^ 0x2aa);
        ScaffoldConfig config = new ScaffoldConfig();
        String title = (String) (config.title = PhotographyAccessors.decodeFromTable(getShortTable(), 117,
                PushCallHelper.PUSH_KEY_A ^ 0x87, 2324));
        config.titleCentered = false;
        config.statusBarHeight = statusBarHeight;
        int spacing = ActivityFieldAccessor.KEY_A ^ 0xffffff77;
        config.toolbarPadding = dp(spacing);
        config.backgroundColor = LiveViewAccessors.getDefaultBgColor(this);
        config.navigationIconRes = 0;
        config.titleColor = ActivityFieldAccessor.getTextColor(this);
        config.showDivider = false;
        config.collapsible = true;
        config.expandedHeight = expandedHeight;
        // The config is new, so the count covers whatever actions ScaffoldConfig starts with. Any
        // action that isButtonEnabled reports as false does not count.
        ArrayList actions = getActions(config);
        int actionCount = PhotographyAccessors.sizeOf(actions);
        int enabledCount = 0;
        int actionIndex = 0;
        while (actionIndex < actionCount) {
            Object action = ActivityFieldAccessor.getItem(actions, actionIndex);
            actionIndex += LiveViewAccessors.KEY_G ^ 0xfffffe20;
            enabledCount = isButtonEnabled((DialogButtonModel) action)
                    ? (ActivityFieldAccessor.KEY_A ^ 0xffffff70) + enabledCount : enabledCount;
        }
        // The UI is built only when the enabled actions fit within the config's layoutMode.
        // Otherwise the else branch logs an error, and no content view is set.
        if (enabledCount <= getMaxActions(config)) {
            Toolbar toolbar = createToolbar(this, root, config);
            AppBarLayout appBar = (AppBarLayout) ActivityFieldAccessor.getAppBar(toolbar);
            // The app bar starts collapsed and flat.
            LiveViewAccessors.setExpanded(appBar, false);
            setAppBarElevation(appBar, 0.0F);
            if (PhotographyAccessors.getToolbarTitle(toolbar) != null) {
                LiveViewAccessors.setTitleColor(PhotographyAccessors.getToolbarTitle(toolbar),
                        ActivityFieldAccessor.getTextColor(this));
            }
            // The search card is 48dp high, has no elevation or stroke, and uses the card color,
            // with corner radius and left padding both taken from cornerSize in dp.
            RoundedCardView searchCard = new RoundedCardView(this);
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(matchParent, dp(48));
            int smallGap = ActivityFieldAccessor.KEY_A ^ 0xffffff79;
            cardParams.bottomMargin = dp(smallGap);
            LiveViewAccessors.setLayoutParams(searchCard, cardParams);
            int cornerSize = PhotographyAccessors.PHOTO_KEY_B ^ 0xfffffea7;
            setCardRadius(searchCard, dp(cornerSize));
            setCardElevation(searchCard, 0.0F);
            setStrokeWidth(searchCard, 0);
            setCardBgColor(searchCard, PushCallHelper.getCardColor(this));
            LinearLayout searchRow = new LinearLayout(this);
            LiveViewAccessors.setOrientation(searchRow, 0);
            PushCallHelper.setGravity(searchRow, gravity);
            ActivityFieldAccessor.setPadding(searchRow, dp(cornerSize), 0,
                    dp(ActivityFieldAccessor.KEY_A ^ 0xffffff7d), 0);
            ImageView searchIcon = new ImageView(this);
            // The icon's drawable id is computed by XOR with PushCallHelper.PUSH_KEY_A, and the
            // icon is tinted with the hint color.
            LiveViewAccessors.setImageResource(searchIcon, 0x7f08014e ^ PushCallHelper.PUSH_KEY_A);
            ActivityFieldAccessor.setColorFilter(searchIcon, PhotographyAccessors.getHintColor(this));
            PushCallHelper.setScaleType(searchIcon, ActivityFieldAccessor.centerInside());
            int iconSize = PushCallHelper.PUSH_KEY_A ^ 0x97;
            PushCallHelper.addViewWithParams(searchRow, searchIcon,
                    new LinearLayout.LayoutParams(dp(iconSize), dp(iconSize)));
            EditText searchInput = new EditText(this);
            ActivityFieldAccessor.setSingleLine(searchInput, true);
            LiveViewAccessors.setBackground(searchInput, null);
            ActivityFieldAccessor.setHint(searchInput,
                    LiveViewAccessors.decodeFromTable(getShortTable(), 121, PhotographyAccessors.PHOTO_KEY_B ^ 0xfffffea1, 1202));
            ActivityFieldAccessor.setHintTextColor(searchInput, PhotographyAccessors.getHintColor(this));
            PhotographyAccessors.setTextColor(searchInput, ActivityFieldAccessor.getTextColor(this));
            ActivityFieldAccessor.setTextSize(searchInput, 15.0F);
            ActivityFieldAccessor.setPadding(searchInput, dp(PushCallHelper.PUSH_KEY_A ^ 0x89), 0, 0, 0);
            // The input has width 0 and weight 1, so it fills the row after the fixed-size icon.
            PushCallHelper.addViewWithParams(searchRow, searchInput,
                    new LinearLayout.LayoutParams(0, LiveViewAccessors.KEY_G ^ 0x1de, 1.0F));
            // The field is filled before the watcher is attached, so the watcher does not see this
            // first text.
            PhotographyAccessors.setText(searchInput, LiveViewAccessors.getUsernameFor(this));
            ActivityFieldAccessor.addTextChangedListener(searchInput, new MultiTextWatcher(this, (byte) 9));
            PushCallHelper.addView(searchCard, searchRow);
            setupToolbar(this, appBar, toolbar, searchCard);
            setToolbarTitle(toolbar, title);
            LinearLayout body = new LinearLayout(this);
            LiveViewAccessors.setOrientation(body, 1);
            ActivityFieldAccessor.setPadding(body, 0, dp(smallGap), 0, 0);
            // The scrolling behavior links the toolbar to the body, then inset padding is applied
            // to the body.
            setToolbarBar(toolbar, body);
            setupPadding(body, 0);
            contentFrame = new FrameLayout(this);
            int pushKey = PushCallHelper.PUSH_KEY_A;
            // The tab frame sits inside the body with equal side margins and a bottom margin of
            // the same spacing the toolbar uses.
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(ActivityFieldAccessor.KEY_A ^ 0x8e,
                    pushKey ^ 0xffffff7d);
            int sideMargin = ActivityFieldAccessor.KEY_A ^ 0xffffff63;
            tabParams.leftMargin = dp(sideMargin);
            tabParams.rightMargin = dp(sideMargin);
            tabParams.bottomMargin = dp(spacing);
            PushCallHelper.addViewWithParams(body, PhotographyAccessors.getContentFrame(this), tabParams);
            // The built-in category is written with the same two keys the tabs read. JSON errors
            // are ignored, so its fields may be missing, but it is still added.
            JSONObject allCategory = new JSONObject();
            try {
                LiveViewAccessors.putInt(allCategory,
                        PushCallHelper.decodeFromTable(getShortTable(), 129, StringDecoder.DECODER_KEY ^ 0x290, 766),
                        0);
                ActivityFieldAccessor.putString(allCategory,
                        StringDecoder.decodeFromTable(getShortTable(), 131, PhotographyAccessors.PHOTO_KEY_B ^ 0xfffffead, 1826),
                        allLabel);
            } catch (Exception e) {}
            PushCallHelper.addItem(ActivityFieldAccessor.getRatingItems(this), allCategory);
            // A page with category id 0 is added to match the built-in category, so the pager has
            // one page before any server list arrives.
            RatingPageView firstPage = new RatingPageView(this, 0);
            ArrayList pages = LiveViewAccessors.getRatingItemsB(this);
            PushCallHelper.addItem(pages, firstPage);
            // The pager takes the remaining height of the vertical body: height 0 with weight 1.
            LiveViewAccessors.setLayoutParams(viewPager = createPager(this, pagerAdapter = new ActivityHolder(this, (byte) 23)),
                    new LinearLayout.LayoutParams(ActivityFieldAccessor.KEY_A ^ 0x8e, 0, 1.0F));
            // The page-change relay is registered before the tabs are built and before any page is
            // selected.
            addPageCallback(PhotographyAccessors.getViewPager(this), new PageChangeRelay(this, (byte) 9));
            PushCallHelper.addView(body, PhotographyAccessors.getViewPager(this));
            // The tab bar is built from the single seeded category. updateItems rebuilds it later.
            PushCallHelper.rebuildTabs(this);
            PushCallHelper.addView(root, body);
            View statusBarView = addStatusBarView(this, root, LiveViewAccessors.getDefaultBgColor(this), statusBarHeight);
            // On tablets the body's current padding is captured, its own insets listener is
            // cleared, and the root's insets are sent to the app bar and to a PaddingConsumer that
            // keeps the captured padding and the status bar view.
            if (isTabletOf(PhotographyAccessors.getContext(root))) {
                int paddingLeft = PhotographyAccessors.paddingLeftOf(body);
                int paddingRight = LiveViewAccessors.paddingRightOf(body);
                int paddingBottom = PhotographyAccessors.paddingBottomOf(body);
                getTagMap();
                setCompatInsetsListener(body, null);
                setInsetsListener(root, new SwitchConsumer(appBar,
                        new PaddingConsumer(body, paddingLeft, paddingRight, paddingBottom, statusBarView), (byte) 1));
            }
            LiveViewAccessors.setContentView(this, root);
            // Restored categories are applied before the pager position is set, so the position is
            // clamped against the restored page list. Since size + 2 - 1 - 2 is size - 1, a
            // remembered position of 4 with 3 pages becomes 2.
            if (cursorState != null) {
                PushCallHelper.applyCategories(this, new JSONArray(getCursorList(cursorState)));
                setCurrentPage(PhotographyAccessors.getViewPager(this),
                        ActivityFieldAccessor.minOf(getCursorPosition(cursorState),
                        PhotographyAccessors.sizeOf(pages) + 2 - 1 - 2), false);
                selectTabById(ActivityFieldAccessor.getTabBar(this),
                        getCategoryId((RatingPageView) ActivityFieldAccessor.getItem(pages,
                        getCurrentPosition(PhotographyAccessors.getViewPager(this)))));
            }
            // Cleared before the page is selected, so setCurrentRatingPage runs with the restore
            // finished.
            hasInitialData = false;
            // Selecting the current page starts its first load through setCurrentRatingPage.
            selectRatingPage(this,
                    (RatingPageView) ActivityFieldAccessor.getItem(pages,
                    getCurrentPosition(PhotographyAccessors.getViewPager(this))));
        } else {
            // The log message puts the allowed action count between a table prefix and a table
            // suffix.
            logMessage(formatError(new StringBuilder(PushCallHelper.decodeFromTable(getShortTable(), 135,
                    ActivityFieldAccessor.KEY_A ^ 0xffffff60, 2230)), getMaxActions(config),
                    PhotographyAccessors.decodeFromTable(getShortTable(), 152, PushCallHelper.PUSH_KEY_A ^ 0x86, 1328)));
            if (StringDecoder.checkFlag() <= 0) {
                double parsed = Double.parseDouble(PhotographyAccessors.decodeLiteral("lX3iSk"));
                System.out.println(parsed);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Marked first, so anything that reads destroyed while the pages are released already sees
        // true.
        destroyed = true;
        ArrayList pages = LiveViewAccessors.getRatingItemsB(this);
        int count = PhotographyAccessors.sizeOf(pages);
        int index = 0;
        while (index < count) {
            Object item = ActivityFieldAccessor.getItem(pages, index);
            index += LiveViewAccessors.KEY_G ^ 0xfffffe20;
            RatingPageView page = (RatingPageView) item;
            // Each page's serial goes up by one (0 - (0 - n - 1) is n + 1; 6 becomes 7), so it no
            // longer matches any FeedResultHandler created earlier. The page's grid is released as
            // well.
            page.totalCount = 0 - (0 - getTotalCount(page) - 1);
            releaseGrid(getStateView(page));
        }
        // Passing null as the token clears every pending callback and message on the main handler,
        // so none of them runs after destruction.
        PushCallHelper.removeCallbacksAndMessages(ActivityFieldAccessor.getMainHandler(this), null);
        super.onDestroy();
    }
}
