/*
 * Builds a ranking screen entirely in code and fills it with pages fetched over HTTP. A
 * coordinator container holds a collapsible toolbar, a pull-to-refresh layout wrapping a
 * RecyclerView, a centred empty-text view and a centred progress bar. onCreate reads intent
 * extras, resolves paddings and colours, and builds these views. It then either restores a
 * remembered ListState or requests the first page. loadPage builds an OkHttp URL with six query
 * parameters and hands a RealCall to the ApiClient, along with a DataCallback that carries the
 * request sequence, the append flag and the page. Most static helpers cast their Object arguments,
 * delegate to one library call and run only when another class's gate() passes; otherwise they
 * return null, false or zero.
 */
package com.talverex.sailboat.Activity.community.equipment;

import app.base.BaseActivity;

import app.notifications.ActivityStateSupplier;

import Logs.Logger2;

import app.adapter.ScrollLoadListener;
import app.adapter.SwitchConsumer;
import app.adapter.ListState;
import app.adapter.DataCallback;
import app.adapter.ActivityHolder;


import app.widget.MarginConsumer;

import app.refresh.PullToRefreshLayout;
import app.refresh.OverscrollMode;

import app.theme.ColorUtils;
import app.theme.AccentColors;

import app.grid.GridConfig;

import okhttp3.OkHttpClient;

import okhttp3.HttpUrl;

import okhttp3.Request;

import okhttp3.internal.connection.RealCall;

import app.text.StringUtils;

import com.google.android.material.appbar.AppBarLayout;

import app.callbacks2.ActionDispatcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator;

import app.ui2.ViewHelper;
import app.ui2.StatusBarUtils;

import app.ui3.InsetsHelper;
import app.ui3.OrientationUtils;

import app.upload.ForumClient;
import app.upload.ApiClient;
import app.upload.ApiClientHolder;
import app.upload.ResultCallback;

import app.largetitle.ToolbarHelper;
import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;

import app.refresh.RefreshListener;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class DigitalSecondaryRankingActivity extends BaseActivity {

    /**
     * Zero-valued flag that is also copied into mode; neither is read in the code shown.
     */
    public static final int DEFAULT_FLAGS = 0;
    public static final int mode = DEFAULT_FLAGS;

    /**
     * Read only through getTable(). onCreate and loadPage pass it, with a start offset and two
     * further numeric arguments, to the decodeRange helpers to obtain extra keys, query-parameter
     * names, a default title, the state key and message prefixes.
     */
    private static final short[] STRING_TABLE = {1382, 1380, 1395, 1390, 1384, 1385, 2403, 2414, 2400, 2414, 2419, 2406, 2411, 2392, 2420, 2402, 2404, 2408, 2409, 2403, 2406, 2421, 2430, 2392, 2421, 2406, 2409, 2412, 2414, 2409, 2400, 312, 302, 296, 292, 293, 303, 298, 313, 306, 276, 296, 298, 319, 302, 300, 292, 313, 306, 276, 290, 303, 430, 428, 441, 424, 426, 418, 447, 436, 402, 420, 425, 1334, 1319, 1313, 1315, 2491, 2478, 2489, 2452, 2491, 2474, 2476, 2478, 2428, 2401, 2405, 2413, 2427, 2428, 2409, 2405, 2424, -28679, 26700, 23871, -30421, 1076, 1070, 453, 467, 469, 473, 472, 466, 471, 452, 463, 489, 469, 471, 450, 467, 465, 473, 452, 463, 489, 479, 466, 1241, 1243, 1216, 1220, 1224, 1243, 1232, 1270, 1226, 1224, 1245, 1228, 1230, 1222, 1243, 1232, 1270, 1216, 1229, 2766, 2764, 2777, 2760, 2762, 2754, 2783, 2772, 2802, 2755, 2764, 2752, 2760, 21605, 31256, 26200, 28671, 2557, 2512, 2526, 2512, 2509, 2520, 2517, 2538, 2524, 2522, 2518, 2519, 2525, 2520, 2507, 2496, 2539, 2520, 2519, 2514, 2512, 2519, 2526, 2552, 2522, 2509, 2512, 2511, 2512, 2509, 2496, 2079, 2084, 2084, 2087, 2089, 2090, 2105, 2155, 28491, 20817, 23457, -30538, 23623, 28093, 28277, 29041, 2155, 376, 20338, 21303, 25169, -27146};


    /**
     * Field initialisers run before the constructor body, so this is fetched first. It is null
     * whenever LiveViewAccessors.gate() is not positive, because getForumClient returns null in
     * that case.
     */
    public final ForumClient dataSource = getForumClient();
    public RecyclerView recyclerView;
    public PullToRefreshLayout refreshLayout;
    public TextView emptyView;
    public ProgressBar loadingBar;
    /**
     * Backing rows for the list. On restore, onCreate clears the list returned by
     * PhotographyAccessors.getItems(this) and refills it from the saved ListState's tags.
     */
    public final ArrayList items = new ArrayList<>();
    public final ActivityHolder scrollListener = new ActivityHolder(this, (byte) 2);
    /**
     * Overwritten with the saved page number when onCreate restores a ListState; otherwise it
     * keeps its starting value of 1.
     */
    public int pageNumber = 1;
    /** pageNumber as the helpers read it; set together with it. */
    public int currentPage = 1, page = 1;
    /**
     * onCreate assigns the same progress bar to both loadingBar and this field.
     */
    public ProgressBar progressBar;
    /**
     * Holds the same RecyclerView as recyclerView; both are assigned in one chained statement in
     * onCreate.
     */
    public RecyclerView rankingRecycler;
    /**
     * Set to true when loadPage appends, just before it notifies the adapter of an insertion past
     * the last row.
     */
    public boolean hasHeader;
    /**
     * Returned by attachGrid during onCreate. onDestroy releases the value that
     * ActivityFieldAccessor.getGridConfig reports, if that value is non-null.
     */
    public GridConfig mGridConfig;
    public boolean isRefreshing;
    /**
     * Set to true at the start of every loadPage call that passes both guards; nothing shown
     * clears it.
     */
    public boolean loadingMore;
    /**
     * Restored from the saved ListState's finished flag, not from a flag of its own name.
     */
    public boolean autoScroll = true;
    /**
     * Resolved in onCreate from a masked flag value; it is not applied to any view in the code
     * shown.
     */
    public int bottomPadding;
    public int leftPadding;
    /**
     * Renewed by each accepted loadPage call and passed into that call's DataCallback. onDestroy
     * recomputes it as well, so a callback can compare its own copy against the current value.
     */
    public int requestSequence;
    /**
     * Int intent extra, defaulting to 0 when absent; it is stored but not otherwise used here.
     */
    public int savedTabIndex;
    public int savedSortOrder;
    /**
     * Chosen in onCreate from two fixed ARGB values, depending on the night-mode bits of the
     * configuration.
     */
    public int statusBarColor;
    public int topPadding;
    /** Read by the accessor classes under this name; the screen sets none. */
    public app.probe.BaseProbe scrollHelper;
    /** Read by PhotographyAccessors under this name; the screen sets none. */
    public rankingui.RankingListAdapter rankingAdapter;

    /**
     * When ActivityFieldAccessor.gate() is not positive, a decoded literal is parsed with
     * Integer.decode and printed. If that text is not a valid integer literal, a
     * NumberFormatException escapes the constructor and the activity cannot be created.
     */
    public DigitalSecondaryRankingActivity() {
        if (ActivityFieldAccessor.gate() <= 0) {
            Integer integer = Integer.decode(StringDecoder.decodeString("iNIEM9"));
            System.out.println(integer);
        }
    }

    /**
     * Returns the saved ListState's query text. onCreate shows this text in the empty view and
     * hides that view when the text is null.
     */
    public static String getFooterText(Object o) {
        return StringDecoder.gate() >= 0 ? ((ListState) o).query : null;
    }

    /**
     * Triggers a full rebind only when PhotographyAccessors.gate() is negative; the print branch
     * runs independently under its own condition.
     */
    public static void notifyChanged(Object o) {
        if (PhotographyAccessors.gate() < 0) {
            ((RecyclerView.Adapter) o).notifyDataSetChanged();
        }
        if (ActivityFieldAccessor.gate() <= 0) {
            Integer integer = Integer.decode(PhotographyAccessors.decodeString("1DnC"));
            System.out.println(integer);
        }
    }

    public static void applyFitsSystemWindows(Object o, boolean fits) {
        if (StringDecoder.gate() > 0) {
            ((CoordinatorLayout) o).setFitsSystemWindows(fits);
        }
        if (PushCallHelper.gate() <= 0) {
            Integer integer = Integer.valueOf(LiveViewAccessors.decodeString("f5RBVHb26FbhM7D"));
            System.out.println(integer);
        }
    }

    /**
     * Returns the toolbar that ToolbarHelper builds inside the container from the scaffold config,
     * or null when StringDecoder.gate() is not positive. onCreate then reads the app bar through
     * this toolbar.
     */
    public static Toolbar buildToolbar(Object activity, Object container, Object config) {
        return StringDecoder.gate() > 0
                ? ToolbarHelper.createCollapsibleAppBar((AppCompatActivity) activity, (CoordinatorLayout) container, (ScaffoldConfig) config)
                : null;
    }

    /**
     * Reads the button model's enabled flag. onCreate uses it to count the enabled actions against
     * the config's limit.
     */
    public static boolean isEnabled(Object o) {
        return PushCallHelper.gate() > 0 ? ((DialogButtonModel) o).enabled : false;
    }

    /**
     * Appends one query pair through OkHttp's addQueryParameter, which percent-encodes both name
     * and value. Repeated names are added again rather than replaced.
     */
    public static void setParam(Object builder, Object name, Object value) {
        if (PushCallHelper.gate() > 0) {
            ((HttpUrl.Builder) builder).addQueryParameter((String) name, (String) value);
        }
    }

    public static short[] getTable() {
        return LiveViewAccessors.gate() > 0 ? STRING_TABLE : null;
    }

    public static OkHttpClient getClient(Object o) {
        return PushCallHelper.gate() > 0 ? ((ApiClient) o).client : null;
    }

    public static void setRefreshListener(Object layout, Object listener) {
        if (StringDecoder.gate() >= 0) {
            ((PullToRefreshLayout) layout).setOnRefreshListener((RefreshListener) listener);
        }
    }

    /**
     * Unwraps the ApiClient held by an ApiClientHolder. loadPage feeds it the holder returned by
     * getHolder, so both gates must pass for a non-null client.
     */
    public static ApiClient getApiClient(Object o) {
        return PhotographyAccessors.gate() <= 0 ? ((ApiClientHolder) o).client : null;
    }

    public static Object getHolder(Object o) {
        return PushCallHelper.gate() >= 0 ? ((ForumClient) o).client : null;
    }

    public static ArrayList getActions(Object o) {
        return StringDecoder.gate() > 0 ? ((ScaffoldConfig) o).actions : null;
    }

    /**
     * Returns the config's layoutMode byte. onCreate treats this value as the highest allowed
     * number of enabled actions.
     */
    public static byte getMaxActions(Object o) {
        return PushCallHelper.gate() >= 0 ? ((ScaffoldConfig) o).layoutMode : (byte) 0;
    }

    public static void setAdapter(Object view, Object adapter) {
        if (StringDecoder.gate() >= 0) {
            ((RecyclerView) view).setAdapter((RecyclerView.Adapter) adapter);
        }
        if (PushCallHelper.gate() <= 0) {
            Integer integer = Integer.decode(PhotographyAccessors.decodeString("zKMWcci8woBAb6VY0Nf6TCt"));
            System.out.println(integer);
        }
    }

    /**
     * Attaches a GridConfig to the container and list with the given offsets array; it returns
     * null when PhotographyAccessors.gate() is positive.
     */
    public static GridConfig attachGrid(Object container, Object view, Object offsets) {
        return PhotographyAccessors.gate() <= 0 ? GridConfig.attach((View) container, (RecyclerView) view, (int[]) offsets) : null;
    }

    /**
     * True only for tablets, as OrientationUtils judges them. onCreate installs the insets
     * observer only in that case.
     */
    public static boolean checkCanShow(Object context) {
        return StringDecoder.gate() > 0 ? OrientationUtils.isTablet((Context) context) : false;
    }

    public static int readInt(Object o) {
        return PushCallHelper.gate() >= 0 ? PhotographyAccessors.intValue(o) : 0;
    }

    /**
     * Returns OverscrollMode.PUSH only when PhotographyAccessors.gate() is negative; otherwise it
     * returns null, which onCreate passes on to setIndicatorMode unchanged.
     */
    public static OverscrollMode getPullMode() {
        return PhotographyAccessors.gate() < 0 ? OverscrollMode.PUSH : null;
    }

    public static void setAppBarElevation(Object o, float elevation) {
        if (PushCallHelper.gate() > 0) {
            ((AppBarLayout) o).setElevation(elevation);
        }
    }

    public static void applyStatusBar(Object activity, boolean dark, int flags) {
        if (LiveViewAccessors.gate() > 0) {
            StatusBarUtils.setStatusBar((Activity) activity, dark, flags);
        }
    }

    public static int getPage(Object o) {
        return LiveViewAccessors.gate() >= 0 ? ((ListState) o).page : 0;
    }

    public static String getBaseUrl() {
        return LiveViewAccessors.gate() >= 0 ? ApiClient.baseUrl : null;
    }

    /**
     * Concatenates the builder's text, the number and the suffix through StringUtils. onCreate
     * uses it to log the action limit.
     */
    public static String buildMessage(Object builder, int value, Object suffix) {
        return StringDecoder.gate() > 0 ? StringUtils.concat((StringBuilder) builder, value, (String) suffix) : null;
    }

    public static HttpUrl.Builder getRequestBuilder(Object o) {
        return PushCallHelper.gate() > 0 ? ((HttpUrl) o).newBuilder() : null;
    }

    /**
     * Routes a failure message through the client to the same DataCallback that a successful
     * request would use.
     */
    public static void deliverError(Object client, Object callback, Object message) {
        if (LiveViewAccessors.gate() >= 0) {
            ((ApiClient) client).deliverError((ResultCallback) callback, (String) message);
        }
    }

    /**
     * OkHttp's build() throws IllegalStateException when scheme or host is missing. In loadPage,
     * only the outer catch handles that exception.
     */
    public static HttpUrl buildRequest(Object o) {
        return PushCallHelper.gate() >= 0 ? ((HttpUrl.Builder) o).build() : null;
    }

    public static RecyclerView findRecyclerView(Object o) {
        return PushCallHelper.gate() > 0 ? ((PullToRefreshLayout) o).getRecyclerView() : null;
    }

    /**
     * Converts density-independent pixels to pixels through ColorUtils. It returns 0 when
     * PushCallHelper.gate() is not positive, which would zero every size derived from it.
     */
    public static int toDp(int value) {
        return PushCallHelper.gate() > 0 ? ColorUtils.dpToPx(value) : 0;
    }

    public static boolean getIsAutoScroll(Object o) {
        return StringDecoder.gate() > 0 ? ((ListState) o).finished : false;
    }

    public static void applyOrientation(Object activity) {
        if (StringDecoder.gate() >= 0) {
            OrientationUtils.applyOrientationPolicy((Activity) activity);
        }
    }

    /**
     * Announces one inserted row at the given position. loadPage passes the current row count, so
     * with 20 rows the insertion is reported at position 20, just past the last row.
     */
    public static void notifyItemsInserted(Object adapter, int position) {
        if (LiveViewAccessors.gate() >= 0) {
            ((RecyclerView.Adapter) adapter).notifyItemInserted(position);
        }
    }

    public static void releaseGrid(Object o) {
        if (PushCallHelper.gate() > 0) {
            ((GridConfig) o).release();
        }
    }

    public static void setMaxOverscroll(Object layout, float distance) {
        if (PushCallHelper.gate() >= 0) {
            ((PullToRefreshLayout) layout).setMaxOverscrollDistanceDp(distance);
        }
    }

    /**
     * Supplies the dataSource field initialiser with the ForumClient singleton, or with null.
     */
    public static ForumClient getForumClient() {
        return LiveViewAccessors.gate() > 0 ? ForumClient.getInstance() : null;
    }

    public static void addScrollListener(Object view, Object listener) {
        if (PushCallHelper.gate() > 0) {
            ((RecyclerView) view).addOnScrollListener((RecyclerView.OnScrollListener) listener);
        }
        if (PhotographyAccessors.gate() >= 0) {
            Float f = Float.valueOf(LiveViewAccessors.decodeString("Ec8MFeSQBUf7q"));
            System.out.println(f);
        }
    }

    public static void logMessage(Object message) {
        if (PhotographyAccessors.gate() <= 0) {
            Logger2.log((String) message);
        }
    }

    public static void applyTitle(Object toolbar, Object title) {
        if (PhotographyAccessors.gate() < 0) {
            ToolbarHelper.applyTitle((Toolbar) toolbar, (String) title);
        }
        if (PushCallHelper.gate() <= 0) {
            String s = PushCallHelper.decodeString("twO0DMhXjA7VSQ3RKl");
            System.out.println(s);
        }
    }

    public static boolean isRefreshingState(Object o) {
        return LiveViewAccessors.gate() >= 0 ? ((ListState) o).refreshing : false;
    }

    public static TextView createTextView(Object context, int color, int style) {
        return LiveViewAccessors.gate() >= 0 ? ViewHelper.createTextView((Context) context, color, style) : null;
    }

    /**
     * Looks up per-page state under the given key and uses the supplier to create it when absent.
     * onCreate casts the result to ListState and checks it for null.
     */
    public static Object rememberState(Object context, Object key, Object supplier) {
        return LiveViewAccessors.gate() >= 0 ? WuiPageState.rememberState((Context) context, (String) key, (Supplier) supplier) : null;
    }

    public static void setRecyclerState(Object view, Object state) {
        if (StringDecoder.gate() > 0) {
            WuiPageState.restoreRecyclerState((RecyclerView) view, (Parcelable) state);
        }
    }

    /**
     * Calls OkHttp's internal parse$okhttp with a null base, so the text must be an absolute URL.
     * Invalid input raises IllegalArgumentException, which loadPage's inner catch absorbs.
     */
    public static void setBody(Object builder, Object base, Object url) {
        if (LiveViewAccessors.gate() > 0) {
            ((HttpUrl.Builder) builder).parse$okhttp((HttpUrl) base, (String) url);
        }
    }

    public static void observeInsets(Object view, Object consumer) {
        if (StringDecoder.gate() >= 0) {
            InsetsHelper.setInsetsListener((View) view, (Consumer) consumer);
        }
    }

    public static int getAccentColor() {
        return StringDecoder.gate() > 0 ? AccentColors.getAccentColor() : 0;
    }

    /**
     * Returns the status-bar height only when PhotographyAccessors.gate() is negative; otherwise
     * it returns 0. Both the header height and the tablet inset offset depend on this value.
     */
    public static int getStatusBarHeight(Object context) {
        return PhotographyAccessors.gate() < 0 ? ColorUtils.statusBarHeight((Context) context) : 0;
    }

    public static void setIndicatorMode(Object layout, Object mode) {
        if (LiveViewAccessors.gate() >= 0) {
            ((PullToRefreshLayout) layout).setRefreshIndicatorMode((OverscrollMode) mode);
        }
        if (StringDecoder.gate() <= 0) {
            double parseDouble = Double.parseDouble(StringDecoder.decodeString("X8uuhEbIrJxO"));
            System.out.println(parseDouble);
        }
    }

    public static void setLayoutManager(Object view, Object layoutManager) {
        if (LiveViewAccessors.gate() > 0) {
            ((RecyclerView) view).setLayoutManager((RecyclerView.LayoutManager) layoutManager);
        }
        if (StringDecoder.gate() <= 0) {
            Long l = Long.valueOf(StringDecoder.decodeString("wwB5y"));
            System.out.println(l);
        }
    }

    public static void setIndicatorVisible(Object layout, boolean visible) {
        if (LiveViewAccessors.gate() > 0) {
            ((PullToRefreshLayout) layout).setRefreshIndicatorVisible(visible);
        }
    }

    /**
     * The saved state's loading flag decides whether onCreate restores from the saved state or
     * requests page 1.
     */
    public static boolean isLoading(Object o) {
        return PhotographyAccessors.gate() <= 0 ? ((ListState) o).loading : false;
    }

    public static void setRecyclerItemAnimator(Object view, Object animator) {
        if (LiveViewAccessors.gate() > 0) {
            ((RecyclerView) view).setItemAnimator((ItemAnimator) animator);
        }
    }

    public static ProgressBar createProgressBar(Object context) {
        return LiveViewAccessors.gate() >= 0 ? ViewHelper.createProgressBar((Context) context) : null;
    }

    /**
     * Despite its name, returns the navigation-bar height. onCreate adds 32 dp to it to form the
     * list's bottom padding.
     */
    public static int getScreenWidth(Object context) {
        return LiveViewAccessors.gate() > 0 ? ColorUtils.navigationBarHeight((Context) context) : 0;
    }

    public static Bundle getArgs(Object o) {
        return PhotographyAccessors.gate() <= 0 ? ((ListState) o).args : null;
    }

    public static String getEncodedTimestamp() {
        return PhotographyAccessors.gate() <= 0 ? ApiClient.encodedTimestamp() : null;
    }

    /**
     * Returns the rows saved in the ListState's tags list, which onCreate copies back into the
     * visible items.
     */
    public static ArrayList getSavedItems(Object o) {
        return PhotographyAccessors.gate() <= 0 ? ((ListState) o).tags : null;
    }

    /**
     * Hands the prepared RealCall and the callback to ApiClient.requestData, which reports the
     * result through that callback.
     */
    public static void requestData(Object client, Object task, Object callback) {
        if (StringDecoder.gate() > 0) {
            ((ApiClient) client).requestData((RealCall) task, (ResultCallback) callback);
        }
    }

    public static void setIndicatorColors(Object layout, int color, int backgroundColor) {
        if (PhotographyAccessors.gate() <= 0) {
            ((PullToRefreshLayout) layout).setIndicatorColors(color, backgroundColor);
        }
    }

    /**
     * Posts work that ties the view to the anchor; loadPage passes the loading bar together with
     * its parent view.
     */
    public static void positionView(Object view, Object anchor) {
        if (LiveViewAccessors.gate() >= 0) {
            ViewHelper.postWithView((View) view, (View) anchor);
        }
        if (StringDecoder.gate() <= 0) {
            long parseLong = Long.parseLong(PushCallHelper.decodeString("kYc4"));
            System.out.println(parseLong);
        }
    }

    public static void setShowIndicator(Object layout, boolean show) {
        if (StringDecoder.gate() > 0) {
            ((PullToRefreshLayout) layout).setShowIndicatorForProgrammaticRefresh(show);
        }
    }

    /**
     * Starts loading one page; append means more rows are added to the end, false means a fresh
     * load. The call does nothing while another load is in flight, or when appending and
     * PhotographyAccessors.canLoadMore refuses. Each accepted call stamps a new sequence number
     * into both requestSequence and its DataCallback.
     */
    public final void loadPage(final int page, final boolean append) {
        if (!LiveViewAccessors.isInFlight(this)) {
            if (!append || PhotographyAccessors.canLoadMore(this)) {
                this.loadingMore = true;
                // The new sequence is computed from ActivityFieldAccessor's current reading plus a
                // fixed offset and stored before any request is built, so the callback below
                // captures this exact value.
                final int sequence = this.requestSequence = ActivityFieldAccessor.getRequestSeq(this) + (ActivityFieldAccessor.seed ^ 0xffffff70);
                final ArrayList items = PhotographyAccessors.getItems(this);

                // The loading bar and empty view change only for a fresh load of an empty list.
                // Reloading a list that already has rows leaves every view as it is.
                if (!append && LiveViewAccessors.isEmptyList(items)) {
                    PhotographyAccessors.setVisibility(PushCallHelper.getLoadingBar(this), 0);
                    final ProgressBar bar = PushCallHelper.getLoadingBar(this);
                    positionView(bar, LiveViewAccessors.getParentView(bar));
                    PhotographyAccessors.setVisibility(PushCallHelper.getEmptyView(this), PushCallHelper.salt ^ 0x8b);
                } else if (append) {
                    this.hasHeader = true;
                    notifyItemsInserted(PhotographyAccessors.getAdapter(this), PhotographyAccessors.size(items));
                }
                final int pageIndex = PhotographyAccessors.getPageIndex(this);
                final int pageSize = PhotographyAccessors.getPageSize(this);
                final DataCallback callback = new DataCallback(this, sequence, append, page, (byte) 0);
                // The client is resolved outside the try block, so a failure at this point
                // propagates to the caller instead of reaching deliverError.
                final ApiClient client = getApiClient((ApiClientHolder) getHolder(PhotographyAccessors.getActivity(this)));
                try {
                    final String baseUrl = getBaseUrl();
                    PushCallHelper.checkUrl(baseUrl);
                    HttpUrl build = null;
                    try {
                        final HttpUrl.Builder toBuilder = new HttpUrl.Builder();
                        // A malformed base URL raises IllegalArgumentException here. The catch
                        // then leaves build null, and the checkNotNull call that follows handles
                        // that case.
                        setBody(toBuilder, null, baseUrl);
                        build = buildRequest(toBuilder);
                    } catch (final IllegalArgumentException ex) {
                        // a malformed base URL leaves the request unset
                    }
                    PhotographyAccessors.checkNotNull(build);
                    final HttpUrl.Builder toBuilder2 = getRequestBuilder(build);
                    // Adds the six query parameters in a fixed order: a fixed pair from the table,
                    // then the page index, the page size, a value shifted from the requested page,
                    // a value shifted from fixed mixed constants, and an encoded timestamp.
                    setParam(toBuilder2, PhotographyAccessors.decodeRange(getTable(), 0, PushCallHelper.salt ^ 0x85, 1287), PushCallHelper.decodeRange(getTable(), 6, StringDecoder.key ^ 0x28b, 2311));
                    setParam(toBuilder2, StringDecoder.decodeRange(getTable(), 31, PushCallHelper.salt ^ 0x96, 331), LiveViewAccessors.encodeInt(pageIndex));
                    setParam(toBuilder2, PushCallHelper.decodeRange(getTable(), 52, ActivityFieldAccessor.seed ^ 0xffffff7a, 461), LiveViewAccessors.encodeInt(pageSize));
                    setParam(toBuilder2, PushCallHelper.decodeRange(getTable(), 63, PushCallHelper.salt ^ 0x87, 1350), LiveViewAccessors.encodeInt(PhotographyAccessors.shiftValue(1, page)));
                    setParam(toBuilder2, PushCallHelper.decodeRange(getTable(), 67, ActivityFieldAccessor.seed ^ 0xffffff79, 2507), LiveViewAccessors.encodeInt(PhotographyAccessors.shiftValue(1, ActivityFieldAccessor.mixInts(StringDecoder.key ^ 0x2a0, PhotographyAccessors.mask ^ 0xfffffebd))));
                    setParam(toBuilder2, LiveViewAccessors.decodeRange(getTable(), 75, ActivityFieldAccessor.seed ^ 0xffffff78, 2312), getEncodedTimestamp());
                    final HttpUrl build2 = buildRequest(toBuilder2);
                    final Request.Builder wrapper = new Request.Builder();
                    wrapper.url(build2);
                    final Request authRequest = wrapper.build();
                    final OkHttpClient httpCall = getClient(client);
                    // The RealCall is created with forWebSocket set to false and is given to the
                    // ApiClient rather than executed here.
                    requestData(client, new RealCall(httpCall, authRequest, false), callback);
                } catch (final Exception e) {
                    // Any exception while building or sending the request becomes a single error
                    // message: a table prefix followed by the exception's description, delivered
                    // through the same callback.
                    final StringBuilder message = new StringBuilder(PushCallHelper.decodeRange(getTable(), 84, StringDecoder.key ^ 0x294, 1038));
                    PhotographyAccessors.appendText(message, PhotographyAccessors.describe(e));
                    deliverError(client, callback, PhotographyAccessors.toText(message));
                }
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        applyOrientation(this);
        // Tab index and sort order default to 0 when the intent lacks them. The title may be null
        // and is replaced later if it is blank.
        this.savedTabIndex = PhotographyAccessors.getIntExtra(ActivityFieldAccessor.getIntent(this), LiveViewAccessors.decodeRange(getTable(), 90, StringDecoder.key ^ 0x287, 438), 0);
        this.savedSortOrder = PhotographyAccessors.getIntExtra(ActivityFieldAccessor.getIntent(this), PushCallHelper.decodeRange(getTable(), 111, PushCallHelper.salt ^ 0x90, 1193), 0);
        String title = LiveViewAccessors.getStringExtra(ActivityFieldAccessor.getIntent(this), PushCallHelper.decodeRange(getTable(), 130, LiveViewAccessors.bias ^ 0xfffffe2c, 2733));
        // A page index of zero or below skips building the whole screen; only
        // LiveViewAccessors.checkEmpty(this) runs on that path.
        if (PhotographyAccessors.getPageIndex(this) <= 0) {
            LiveViewAccessors.checkEmpty(this);
            if (ActivityFieldAccessor.gate() <= 0) {
                double parseDouble = Double.parseDouble(PhotographyAccessors.decodeString("v9jkrlKY"));
                System.out.println(parseDouble);
            }
        } else {
            if (PhotographyAccessors.isBlank(title)) {
                title = LiveViewAccessors.decodeRange(getTable(), 143, LiveViewAccessors.bias ^ 0xfffffe25, 1635);
            }
            // each resource id is recombined from masked values before it is resolved
            final int leftFlags = readInt(PhotographyAccessors.getLayoutFlags());
            // The two constants are bitwise complements, so this expression equals the first
            // constant XOR leftFlags. The next combination XORs leftSource into the result as
            // well.
            final int leftMask = 0x7f1cc4e0 & ~leftFlags | 0x80e33b1f & leftFlags;
            final int leftSource = readInt(ActivityFieldAccessor.getFlagSource2());
            this.leftPadding = ActivityFieldAccessor.resolveFlag(this, leftMask & ~leftSource | ~leftMask & leftSource);
            final int bottomFlags = readInt(PhotographyAccessors.getFlagsB());
            // Same complement pattern as above: the resolved id is the first constant XOR
            // bottomFlags.
            this.bottomPadding = ActivityFieldAccessor.resolveFlag(this, 0x7f1caf5d & ~bottomFlags | 0x80e350a2 & bottomFlags);
            final int topFlags = readInt(ActivityFieldAccessor.getFlagSource3());
            final int topMask = 0x7f061944 & ~topFlags | 0x80f9e6bb & topFlags;
            final int topSource = readInt(PushCallHelper.getFlagSource3());
            this.topPadding = ActivityFieldAccessor.resolveFlag(this, topMask & ~topSource | ~topMask & topSource);
            // Chooses between two fixed colours by whether the masked uiMode equals 32, the value
            // of Configuration.UI_MODE_NIGHT_YES.
            this.statusBarColor = (PushCallHelper.getUiMode(PushCallHelper.getConfiguration(PhotographyAccessors.getResources(this)))
                    & (PushCallHelper.salt ^ 0xb3)) == 32 ? -1493172225 : -1895825408;
            applyStatusBar(this, (PushCallHelper.getUiMode(PushCallHelper.getConfiguration(PhotographyAccessors.getResources(this)))
                    & (PhotographyAccessors.mask ^ 0xfffffe99)) == 32, PushCallHelper.salt ^ 0x93);
            final CoordinatorLayout toolbarContainer = new CoordinatorLayout(this);
            final int fullSize = StringDecoder.key ^ 0xfffffd6d;
            LiveViewAccessors.setLayoutParams(toolbarContainer, new CoordinatorLayout.LayoutParams(fullSize, fullSize));
            PushCallHelper.setBackground(toolbarContainer, LiveViewAccessors.getWindowBackground(this));
            applyFitsSystemWindows(toolbarContainer, false);
            final int statusBarHeight = getStatusBarHeight(this);
            final int toolbarHeight = toDp(ActivityFieldAccessor.seed ^ 0xffffff49);
            final ScaffoldConfig scaffoldConfig = new ScaffoldConfig();
            scaffoldConfig.title = title;
            scaffoldConfig.titleEnabled = false;
            scaffoldConfig.statusBarHeight = statusBarHeight;
            final int insetValue = PhotographyAccessors.mask ^ 0xfffffeaf;
            scaffoldConfig.contentPadding = toDp(insetValue);
            scaffoldConfig.scrollRange = 0;
            scaffoldConfig.contentOffset = 0;
            scaffoldConfig.backgroundColor = PushCallHelper.getBackgroundColor(this);
            scaffoldConfig.showDivider = true;
            scaffoldConfig.pinned = true;
            // Equals statusBarHeight plus toolbarHeight; for example, 72 px plus 168 px gives a
            // header height of 240 px.
            final int headerHeight = scaffoldConfig.headerHeight = 0 - (0 - statusBarHeight - toolbarHeight);
            scaffoldConfig.toolbarHeight = toolbarHeight;
            final ArrayList actions = getActions(scaffoldConfig);
            final int size = PhotographyAccessors.size(actions);
            int index = 0;
            int enabledCount = 0;
            // Counts the enabled buttons in the config's action list, advancing the index by a
            // fixed step each time; this count is compared with the limit below.
            while (index < size) {
                final Object element = ActivityFieldAccessor.getListItem(actions, index);
                index += LiveViewAccessors.bias ^ 0xfffffe20;
                if (isEnabled((DialogButtonModel) element)) {
                    enabledCount = enabledCount + (PushCallHelper.salt ^ 0x82);
                }
            }
            // When too many actions are enabled, only a log message is written. No toolbar, list
            // or content view is attached, and no load starts.
            if (enabledCount > getMaxActions(scaffoldConfig)) {
                logMessage(buildMessage(new StringBuilder(PushCallHelper.decodeRange(getTable(), 178, PhotographyAccessors.mask ^ 0xfffffeb8, 2123)), getMaxActions(scaffoldConfig), PhotographyAccessors.decodeRange(getTable(), 195, PushCallHelper.salt ^ 0x86, 344)));
            } else {
                final Toolbar toolbar = buildToolbar(this, toolbarContainer, scaffoldConfig);
                final AppBarLayout appBar = (AppBarLayout) ActivityFieldAccessor.getAppBar(toolbar);
                // The app bar begins collapsed and flat; its elevation is set to zero.
                LiveViewAccessors.setExpanded(appBar, false);
                setAppBarElevation(appBar, 0.0f);
                if (PhotographyAccessors.getNavigationButton(toolbar) != null) {
                    LiveViewAccessors.applyButtonStyle(PhotographyAccessors.getNavigationButton(toolbar), PushCallHelper.getBackgroundColor(this));
                }
                applyTitle(toolbar, title);
                // The refresh layout is created inside the assignment so that the accessor calls
                // that follow can read it back from this activity.
                LiveViewAccessors.setLayoutParams(this.refreshLayout = new PullToRefreshLayout(this, 0), new CoordinatorLayout.LayoutParams(fullSize, fullSize));
                setMaxOverscroll(LiveViewAccessors.getRefreshLayout(this), 160.0f);
                setIndicatorVisible(LiveViewAccessors.getRefreshLayout(this), true);
                setShowIndicator(LiveViewAccessors.getRefreshLayout(this), false);
                setIndicatorColors(LiveViewAccessors.getRefreshLayout(this), getAccentColor(), LiveViewAccessors.getIndicatorColor(this));
                setIndicatorMode(LiveViewAccessors.getRefreshLayout(this), getPullMode());
                setRefreshListener(LiveViewAccessors.getRefreshLayout(this), new ActionDispatcher(this, (byte) insetValue));
                // The RecyclerView comes from the refresh layout and is stored in both list fields
                // before it gets a vertical LinearLayoutManager.
                setLayoutManager(this.recyclerView = this.rankingRecycler = findRecyclerView(LiveViewAccessors.getRefreshLayout(this)), new LinearLayoutManager(this));
                // Removing the item animator and disabling nested scrolling means row changes
                // appear without animation and scrolling stays inside the refresh layout.
                setRecyclerItemAnimator(PushCallHelper.getRecyclerView(this), null);
                PushCallHelper.setNestedScrollingEnabled(PushCallHelper.getRecyclerView(this), false);
                final RecyclerView recyclerView = PushCallHelper.getRecyclerView(this);
                final int sideDp = ActivityFieldAccessor.seed ^ 0xffffff68;
                final int leftPaddingPx = toDp(sideDp);
                final int topDp = PushCallHelper.salt ^ 0x86;
                final int topPaddingPx = toDp(topDp);
                final int rightPaddingPx = toDp(sideDp);
                final int extraBottom = toDp(32);
                // The +6 and -6 cancel, so the top padding is topPaddingPx plus headerHeight; for
                // example, 24 plus 240 gives 264. The bottom padding is the navigation-bar height
                // plus 32 dp in pixels.
                ActivityFieldAccessor.setPadding(recyclerView, leftPaddingPx, topPaddingPx + 6 + headerHeight - 6, rightPaddingPx, getScreenWidth(this) - (0 - extraBottom));
                final RecyclerView adapterTarget = PushCallHelper.getRecyclerView(this);
                final ActivityHolder adapter = PhotographyAccessors.getAdapter(this);
                setAdapter(adapterTarget, adapter);
                final RecyclerView gridTarget = PushCallHelper.getRecyclerView(this);
                final int[] offsets = new int[1];
                offsets[PushCallHelper.salt ^ 0x83] = 0;
                this.mGridConfig = attachGrid(toolbarContainer, gridTarget, offsets);
                // ScrollLoadListener is attached after the adapter and grid, so that scrolling
                // near the end can trigger further loads.
                addScrollListener(PushCallHelper.getRecyclerView(this), new ScrollLoadListener(this, (byte) 2));
                PushCallHelper.addChild(toolbarContainer, LiveViewAccessors.getRefreshLayout(this));
                // The empty view starts with the visibility value stored in hidden; the same value
                // is reused below to hide views again.
                final TextView emptyText = this.emptyView = createTextView(this, PhotographyAccessors.getTextColorRes(this), 0);
                final int hidden = StringDecoder.key ^ 0x29a;
                PhotographyAccessors.setVisibility(emptyText, hidden);
                final int wrapSize = LiveViewAccessors.bias ^ 0x1df;
                final CoordinatorLayout.LayoutParams marginParams = new CoordinatorLayout.LayoutParams(wrapSize, wrapSize);
                // Gravity 17 is Gravity.CENTER, which centres the empty text in the container.
                marginParams.gravity = 17;
                PushCallHelper.addChildWithParams(toolbarContainer, PushCallHelper.getEmptyView(this), marginParams);
                this.loadingBar = this.progressBar = createProgressBar(this);
                final int progressDp = PushCallHelper.salt ^ 0xa7;
                final CoordinatorLayout.LayoutParams marginParams2 = new CoordinatorLayout.LayoutParams(toDp(progressDp), toDp(progressDp));
                marginParams2.gravity = 17;
                PushCallHelper.addChildWithParams(toolbarContainer, PushCallHelper.getLoadingBar(this), marginParams2);
                final PullToRefreshLayout pullToRefreshLayout = LiveViewAccessors.getRefreshLayout(this);
                // Tablet-only branch: it captures the current list padding, the margins and the
                // app bar's first child height so that the insets observer can adjust the layout
                // later.
                if (checkCanShow(PhotographyAccessors.getViewContext(toolbarContainer))) {
                    final RecyclerView recyclerView2 = findRecyclerView(pullToRefreshLayout);
                    final int listTopPadding = LiveViewAccessors.getTopPadding(recyclerView2);
                    final int statusBarHeight2 = getStatusBarHeight(PhotographyAccessors.getViewContext(toolbarContainer));
                    // 32 dp converted to pixels by hand through display density and rounding; at
                    // density 2.0 this gives 64 px.
                    final int offset = PushCallHelper.roundToInt(32.0f
                            * PhotographyAccessors.getDensity(PhotographyAccessors.getDisplayMetrics(ActivityFieldAccessor.getResourcesOf(toolbarContainer))));
                    final int appBarChildHeight = PhotographyAccessors.getHeightOf(PushCallHelper.getLayoutParams(ActivityFieldAccessor.getChildAt(appBar, 0)));
                    final CoordinatorLayout.LayoutParams marginParams3 = (CoordinatorLayout.LayoutParams) PushCallHelper.getLayoutParams(pullToRefreshLayout);
                    observeInsets(toolbarContainer,
                            new SwitchConsumer(appBar,
                            new MarginConsumer(pullToRefreshLayout, LiveViewAccessors.getLeftMargin(marginParams3),
                            PhotographyAccessors.getMarginEnd(marginParams3), recyclerView2, listTopPadding + 29 - statusBarHeight2 - 29, offset, appBarChildHeight), (byte) 1));
                }
                // The container becomes the visible screen only here, after all of its children
                // have been added.
                LiveViewAccessors.attachActionBar(this, toolbarContainer);
                final ActivityStateSupplier stateSupplier = new ActivityStateSupplier(this, (byte) topDp);
                final ListState listState = (ListState) rememberState(this, LiveViewAccessors.decodeRange(getTable(), 147, LiveViewAccessors.bias ^ 0xfffffe3e, 2489), stateSupplier);
                // Restores only when a state exists and its loading flag is set. The saved rows,
                // page, flags, scroll state and empty text are copied back, and no new request is
                // made.
                if (listState != null && isLoading(listState)) {
                    final ArrayList items = PhotographyAccessors.getItems(this);
                    LiveViewAccessors.clear(items);
                    PhotographyAccessors.addAll(items, getSavedItems(listState));
                    this.pageNumber = getPage(listState);
                    this.autoScroll = getIsAutoScroll(listState);
                    this.isRefreshing = isRefreshingState(listState);
                    setRecyclerState(PushCallHelper.getRecyclerView(this), getArgs(listState));
                    PhotographyAccessors.setText(PushCallHelper.getEmptyView(this), getFooterText(listState));
                    // Visibility value 0 shows the empty view whenever saved query text exists;
                    // without that text the view stays hidden.
                    PhotographyAccessors.setVisibility(PushCallHelper.getEmptyView(this), getFooterText(listState) == null ? hidden : 0);
                    notifyChanged(adapter);
                    PhotographyAccessors.setVisibility(PushCallHelper.getLoadingBar(this), hidden);
                } else {
                    // Without usable saved state, the first page is requested as a fresh load
                    // (append is false).
                    PhotographyAccessors.requestPage(this, 1, false);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Recomputes the sequence from the accessor's current reading plus the same constant that
        // the action-count loop uses as its step. This happens before the grid is released and the
        // superclass finishes destruction.
        this.requestSequence = ActivityFieldAccessor.getRequestSeq(this) + (LiveViewAccessors.bias ^ 0xfffffe20);
        final GridConfig gridConfig = ActivityFieldAccessor.getGridConfig(this);
        if (gridConfig != null) {
            releaseGrid(gridConfig);
        }
        super.onDestroy();
    }
}
