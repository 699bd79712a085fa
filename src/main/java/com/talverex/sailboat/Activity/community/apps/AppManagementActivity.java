/*
 * Shows a themed page whose content is a pull-to-refresh list of apps, with a title and button
 * that depend on whether the launching intent carried an app id. onCreate builds the views and
 * starts the first load through ActivityFieldAccessor.setAppManagementRefresh. requestRefresh
 * sends a signed request for one page and keeps the call so onDestroy and onResume can cancel it,
 * while maybeLoadMore asks for the next page once the list is scrolled near its end. fetchApps
 * builds a ConfirmDialog whose confirm button goes to RestoreWithdrawClickListener, and openEditor
 * starts AppEditorActivity for a result that AppListCallback receives. Many calls go through
 * static helpers that take Object arguments, cast them and run the call only when a guard value
 * passes a check, otherwise returning null, zero or false.
 */
package com.talverex.sailboat.Activity.community.apps;

import app.adapter.ActivityHolder;
import app.adapter.ResponseHandler;
import app.adapter.ScrollLoadListener;

import app.refresh.PullToRefreshLayout;
import app.refresh.OverscrollMode;

import app.ui.ThemeStyler;

import okhttp3.internal.connection.RealCall;


import app.sheet.ConfirmDialog;

import app.theme.ColorUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;

import androidx.activity.result.contract.ActivityResultContract;

import app.base.BaseActivity;


import app.ui2.StatusBarUtils;

import app.ui3.OrientationUtils;

import app.upload.ForumClient;
import app.upload.ResultCallback;
import app.upload.SignedRequests;

import app.appversions.RestoreWithdrawClickListener;
import app.appversions.AppListCallback;
import app.appversions.AppMenuClickListener;
import app.appversions.AppManagementClickListener;
import app.appversions.AppPageMenu;

import androidx.activity.result.ActivityResultLauncher;

import app.largetitle.DialogButtonModel;

import app.session.AppSettings;
import app.session.SessionUtils;

import app.refresh.RefreshListener;

import app.text.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Lists the user's apps in a pull-to-refresh list, loading page by page, and confirms app actions
 * in dialogs. pageTitle holds the session token taken in onCreate. fetchApps, requestRefresh and
 * openEditor act only while it still equals getToken(); onResume and openEditor treat a mismatch
 * as a logout.
 */
public final class AppManagementActivity extends BaseActivity {
    public static final int ENABLED_FLAG = 0;
    private static final short[] encodedTable = new short[]{988, 971, 968, 988, 971, 989, 966, 2574, 2591, 2591, 2608, 2566, 2571, 750, 767, 767, 720, 747, 750, 763, 750, 27601, 21182, 24791, 31227, 27807, -2900, 19554, 26079, 26893, 28705, 25925, -650, 26057, 23718, 19361, 25117, 23359, 28803, -1356, 18691, 21904, 18739, 24718, 22956, 29200, -2009, 26607, 24192, 18669, 18823, 18605, 28937, 27881, 30149, 24737, -1919, -27072, 25149, 22669, 25267, 18822, -30480, 14223, 17603, 17421, 28080, 17766, 17420, 17702, 31874, 24930, 30798, 27946, -2806, 23408, 17616, -30937, 31016, -30205, 31874, 30798, 27946, 17883, 26887, 23017, 32558, 14852, 26279, 27919, 23017, 32558, 30798, 27946, 28656, -2806, 17883, 32607, 27752, -26084, -32293, -28002, 22988, -32338, -32324, 14852, 25551, 23200, 24159, 22540, 27541, 29157, 25729, 29993, 23865, 30341, -28951, 26164, 22305, 19878, -29488, 21192, 20558, 13231, 19859, 25646, 22422, 19525, 30401, 26102, -27774, -30651, -25856, 20562, -30672, -30686, -876, 23820, 30384, -28964, 26113, 22292, 19859, -29467, 21245, 20603, 25882, 26222, -27384, -31145, 13210, 19923, 22422, 20599, 25594, 23189, 19858, 25646, 13210, 23213, 25843, 25310, 23473, 19638, 25866, 29704, -30782, 17005, 27600, 3277, 3292, 3290, 3288, 2769, 2752, 2752, 2799, 2777, 2772, 561, 544, 544, 527, 573, 569, 574, 565, 2757, 2772, 2772, 2811, 2752, 2753, 2768, 2757, 2765, 2760, 2358, 2355, 2358, 2343, 2339, 2354, 2341, 618, 637, 638, 618, 637, 619, 624, 3276, 3293, 3293, 3314, 3268, 3273, 1745, 1741, 31324, 30203, 25580, 30585, 24425, 29909, 23342, 28818, 32283, 29116, 23276, 22029, 723, 708, 711, 723, 708, 722, 713};
    /**
     * Holds the loaded apps; maybeLoadMore compares its size with the last visible row to decide
     * when another page is needed.
     */
    public final ArrayList appList = new ArrayList();
    /**
     * Set in the constructor, because registerForActivityResult is only allowed before the
     * activity is started; openEditor launches through it, and AppListCallback receives the
     * result.
     */
    public final ActivityResultLauncher resultLauncher;
    /**
     * Read by maybeLoadMore through ActivityFieldAccessor.hasMore; no further page is requested
     * while it is false.
     */
    public boolean hasMore;
    public PullToRefreshLayout refreshLayout;
    public ThemeStyler appLoader;
    public ActivityHolder scrollListener;
    /**
     * Becomes true as soon as requestRefresh sends a request; while it is true, requestRefresh,
     * maybeLoadMore and fetchApps all do nothing.
     */
    public boolean refreshing;
    public boolean loadingMore;
    /**
     * Number of the last page loaded; a load-more request asks for one more than this value.
     */
    public int pageCounter;
    /**
     * Latest signed call, kept so onDestroy and onResume can cancel it.
     */
    public RealCall pendingRequest;
    public JSONObject appJson;
    /**
     * Dialog last shown by fetchApps; the next fetchApps call and onDestroy dismiss it.
     */
    public ConfirmDialog currentTask;
    /**
     * App id from the launching intent; requestRefresh sends a paged list request when it is 0 and
     * a request for that id otherwise.
     */
    public long appId;
    public String pageTitle;
    /**
     * Replaced with a fresh key on each requestRefresh; maybeLoadMore only proceeds while its
     * length is zero or less.
     */
    public String currentKey;
    public boolean initialized;

    /**
     * Both session fields start from the same key from PhotographyAccessors.newKey(); onCreate
     * replaces pageTitle with the real token once the user is known to be logged in.
     */
    public AppManagementActivity() {
        String s = PhotographyAccessors.newKey();
        pageTitle = s;
        currentKey = s;
        resultLauncher = registerLauncher(this, new ActivityResultContracts.StartActivityForResult(), new AppListCallback(this));
        if (LiveViewAccessors.guard() <= 0) {
            Long l = Long.decode(StringDecoder.decodeText("2gPVud"));
            System.out.println(l);
        }
    }

    /**
     * Sets the refresh indicator's two colors; onCreate passes the theme's text color and card
     * color. Does nothing unless LiveViewAccessors.guard() is positive.
     */
    public static void layoutOnScrolled(Object o, int i, int i1) {
        if (LiveViewAccessors.guard() > 0) {
            ((PullToRefreshLayout) o).setIndicatorColors(i, i1);
        }
    }

    /**
     * Shows the dialog only when PushCallHelper.guard() is positive.
     */
    public static void showConfirmDialog(Object o) {
        if (PushCallHelper.guard() > 0) {
            ((ConfirmDialog) o).show();
        }
        if (PushCallHelper.guard() <= 0) {
            int parseInt = Integer.parseInt(StringDecoder.decodeText("09PtQHa3qVyxlBCjmWnHcsMQEB5D"));
            System.out.println(parseInt);
        }
    }

    public static void setOnRefreshListener(Object o, Object o1) {
        if (PushCallHelper.guard() > 0) {
            ((PullToRefreshLayout) o).setOnRefreshListener((RefreshListener) o1);
        }
    }

    /**
     * Registers a result callback on the given activity; returns null when
     * LiveViewAccessors.guard() is negative, and in that case resultLauncher stays null.
     */
    public static ActivityResultLauncher registerLauncher(Object o, Object o1, Object o2) {
        return LiveViewAccessors.guard() >= 0 ? ((ComponentActivity) o).registerForActivityResult((ActivityResultContract) o1, (ActivityResultCallback) o2) : null;
    }

    /**
     * Sends a signed request with client, endpoint, parameter map, session token and callback, and
     * returns the call that is later cancelled; returns null without sending when
     * PushCallHelper.guard() is negative.
     */
    public static RealCall requestAction(Object o, Object o1, Object o2, Object o3, Object o4) {
        return PushCallHelper.guard() >= 0 ? (RealCall) ((SignedRequests) o).getAction((String) o1, (Map) o2, (String) o3, (ResultCallback) o4) : null;
    }

    public static void cancelRequest(Object o) {
        if (StringDecoder.guard() > 0) {
            ((RealCall) o).cancel();
        }
        if (StringDecoder.guard() <= 0) {
            Float f = Float.valueOf(PhotographyAccessors.decodeText("E3ctktdUiJBmptwp3pn"));
            System.out.println(f);
        }
    }

    public static void setRefreshIndicatorVisible(Object o, boolean z) {
        if (LiveViewAccessors.guard() > 0) {
            ((PullToRefreshLayout) o).setRefreshIndicatorVisible(z);
        }
    }

    public static ForumClient getForumClient() {
        return PushCallHelper.guard() > 0 ? ForumClient.getInstance() : null;
    }

    public static RecyclerView getRecyclerView(Object o) {
        return PushCallHelper.guard() >= 0 ? ((PullToRefreshLayout) o).getRecyclerView() : null;
    }

    /**
     * Returns the client's shutdown field rather than the client itself, and only when
     * PhotographyAccessors.guard() is negative; requestRefresh uses the result as its
     * SignedRequests target.
     */
    public static Object getKind(Object o) {
        return PhotographyAccessors.guard() < 0 ? ((ForumClient) o).shutdown : null;
    }

    public static void setMaxOverscrollDistanceDp(Object o, float f) {
        if (PushCallHelper.guard() >= 0) {
            ((PullToRefreshLayout) o).setMaxOverscrollDistanceDp(f);
        }
    }

    public static void setStatusBar(Object o, boolean z, int i) {
        if (StringDecoder.guard() >= 0) {
            StatusBarUtils.setStatusBar((Activity) o, z, i);
        }
    }

    public static void addScrollListener(Object o, Object o1) {
        if (LiveViewAccessors.guard() > 0) {
            ((RecyclerView) o).addOnScrollListener((RecyclerView.OnScrollListener) o1);
        }
        if (LiveViewAccessors.guard() <= 0) {
            Long l = Long.valueOf(ActivityFieldAccessor.decodeText("0kytn0VcZeJTBtdJtRWCY4CZQN"));
            System.out.println(l);
        }
    }

    public static void setRefreshIndicatorMode(Object o, Object o1) {
        if (LiveViewAccessors.guard() > 0) {
            ((PullToRefreshLayout) o).setRefreshIndicatorMode((OverscrollMode) o1);
        }
    }

    /**
     * Puts a view into the ThemeStyler's page under a title, with an optional button; runs only
     * when PhotographyAccessors.guard() is zero or less.
     */
    public static void createLabel(Object o, Object o1, Object o2, Object o3) {
        if (PhotographyAccessors.guard() <= 0) {
            ((ThemeStyler) o).showPage((String) o1, (View) o2, (DialogButtonModel) o3);
        }
    }

    public static void setShowIndicatorForProgrammaticRefresh(Object o, boolean z) {
        if (PhotographyAccessors.guard() < 0) {
            ((PullToRefreshLayout) o).setShowIndicatorForProgrammaticRefresh(z);
        }
        if (StringDecoder.guard() <= 0) {
            Integer integer = Integer.valueOf(PushCallHelper.decodeText("8Su"));
            System.out.println(integer);
        }
    }

    public static RecyclerView.LayoutManager getLayoutManager(Object o) {
        return LiveViewAccessors.guard() > 0 ? ((RecyclerView) o).getLayoutManager() : null;
    }

    public static void launch(Object o, Object o1) {
        if (PhotographyAccessors.guard() < 0) {
            ((ActivityResultLauncher) o).launch(o1);
        }
        if (LiveViewAccessors.guard() <= 0) {
            long parseLong = Long.parseLong(PushCallHelper.decodeText("vGW7i"));
            System.out.println(parseLong);
        }
    }

    /**
     * Callers follow this with throw null, so a NullPointerException still ends the calling method
     * if this helper returns normally.
     */
    public static void throwUninitialized(Object o) {
        if (LiveViewAccessors.guard() > 0) {
            StringUtils.throwUninitialized((String) o);
        }
    }

    /**
     * Card color of the theme, or 0 when the guard is not positive.
     */
    public static int getSecondaryColor(Object o) {
        return LiveViewAccessors.guard() > 0 ? ((ThemeStyler) o).cardColor : 0;
    }

    public static OverscrollMode pushMode() {
        return LiveViewAccessors.guard() >= 0 ? OverscrollMode.PUSH : null;
    }

    /**
     * Converts dp to pixels, or returns 0 when StringDecoder.guard() is not positive, which would
     * leave the list paddings at zero.
     */
    public static int dpToPx(int i) {
        return StringDecoder.guard() > 0 ? ColorUtils.dpToPx(i) : 0;
    }

    /**
     * Ignores its argument and asks SessionUtils directly.
     */
    public static boolean isLoggedIn(Object o) {
        return PhotographyAccessors.guard() <= 0 ? SessionUtils.isLoggedIn() : false;
    }

    /**
     * Returns false when the guard is not positive. Every token check here then fails: fetchApps
     * and requestRefresh skip, and openEditor, like onResume with a non-empty pageTitle, takes the
     * logged-out path.
     */
    public static boolean areEqual(Object o, Object o1) {
        return LiveViewAccessors.guard() > 0 ? StringUtils.equals(o, o1) : false;
    }

    public static void dismissConfirmDialog(Object o) {
        if (PhotographyAccessors.guard() < 0) {
            ((ConfirmDialog) o).dismiss();
        }
        if (ActivityFieldAccessor.guard() <= 0) {
            float parseFloat = Float.parseFloat(ActivityFieldAccessor.decodeText("IRdvVnmgaM"));
            System.out.println(parseFloat);
        }
    }

    public static String getToken() {
        return LiveViewAccessors.guard() >= 0 ? AppSettings.getToken() : null;
    }

    public static void setRefreshing(Object o, boolean z) {
        if (StringDecoder.guard() >= 0) {
            ((PullToRefreshLayout) o).setRefreshing(z);
        }
    }

    public static void applyOrientation(Object o) {
        if (PhotographyAccessors.guard() <= 0) {
            OrientationUtils.applyOrientationPolicy((Activity) o);
        }
        if (LiveViewAccessors.guard() <= 0) {
            double parseDouble = Double.parseDouble(PhotographyAccessors.decodeText("R5EmZ"));
            System.out.println(parseDouble);
        }
    }

    public static void setAdapter(Object o, Object o1) {
        if (LiveViewAccessors.guard() > 0) {
            ((RecyclerView) o).setAdapter((RecyclerView.Adapter) o1);
        }
    }

    public static int getPrimaryColor(Object o) {
        return PhotographyAccessors.guard() < 0 ? ((ThemeStyler) o).textColor : 0;
    }

    public static DialogButtonModel createButton(Object o, Object o1) {
        return StringDecoder.guard() > 0 ? DialogButtonModel.createTextButton((String) o, (View.OnClickListener) o1) : null;
    }

    public static short[] getEncodedTable() {
        return PhotographyAccessors.guard() < 0 ? encodedTable : null;
    }

    /**
     * Adapter position of the last visible row, or 0 when the guard is not positive.
     */
    public static int findLastPosition(Object o) {
        return StringDecoder.guard() > 0 ? ((LinearLayoutManager) o).findLastVisibleItemPosition() : 0;
    }

    public static void notifyDataChanged(Object o) {
        if (StringDecoder.guard() >= 0) {
            ((RecyclerView.Adapter) o).notifyDataSetChanged();
        }
        if (ActivityFieldAccessor.guard() <= 0) {
            long parseLong = Long.parseLong(StringDecoder.decodeText("Opxdypqf9"));
            System.out.println(parseLong);
        }
    }

    public static void setItemAnimator(Object o, Object o1) {
        if (PhotographyAccessors.guard() <= 0) {
            ((RecyclerView) o).setItemAnimator((RecyclerView.ItemAnimator) o1);
        }
    }

    public static void setLayoutManager(Object o, Object o1) {
        if (LiveViewAccessors.guard() >= 0) {
            ((RecyclerView) o).setLayoutManager((RecyclerView.LayoutManager) o1);
        }
    }

    /**
     * Shows a confirmation dialog; it loads nothing. z and the sign of l together pick among four
     * titles and four messages, and z alone picks the confirm text. It does nothing while a load
     * runs, while the activity is finishing, or after the session token has changed.
     */
    public final void fetchApps(long l, boolean z) {
        if (!refreshing && !PushCallHelper.isFinishing(this)
                && areEqual(PhotographyAccessors.getPageTitle(this), getToken())) {
            ConfirmDialog confirmDialog = PhotographyAccessors.getCurrentTask(this);
            if (confirmDialog != null) {
                // An open dialog is closed first, so dialogs never stack and currentTask names the
                // visible one.
                dismissConfirmDialog(confirmDialog);
            }

            // Only the sign of l matters for the texts. For example, l = 12 with z = false takes
            // the second choice of the positive branch for both title and message, and the second
            // choice for the confirm text.
            boolean hasOverwritePerm = (l > 0);

            String title = hasOverwritePerm
                    ? (z ? StringDecoder.decode(getEncodedTable(), 21, PushCallHelper.seed ^ 0x85, 2995) : PhotographyAccessors.decode(getEncodedTable(), 27, PhotographyAccessors.seed ^ 0xfffffeaf, 617))
                    : (z ? StringDecoder.decode(getEncodedTable(), 33, PhotographyAccessors.seed ^ 0xfffffeae, 1451) : PhotographyAccessors.decode(getEncodedTable(), 40, PushCallHelper.seed ^ 0x84, 1848));

            String titleDesc = hasOverwritePerm
                    ? (z ? LiveViewAccessors.decode(getEncodedTable(), 47, LiveViewAccessors.seed ^ 0xfffffe30, 1933) : StringDecoder.decode(getEncodedTable(), 64, ActivityFieldAccessor.seed ^ 0xffffff5b, 2566))
                    : (z ? PhotographyAccessors.decode(getEncodedTable(), 106, PushCallHelper.seed ^ 0x91, 941) : PushCallHelper.decode(getEncodedTable(), 124, PhotographyAccessors.seed ^ 0xfffffe8a, 920));

            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.title = title;
            dialog.message = titleDesc;

            // The negative listener is built from a constant alone; it receives nothing from this
            // call.
            AppMenuClickListener listener = new AppMenuClickListener((byte) 2);
            dialog.negativeText = PushCallHelper.decode(getEncodedTable(), 159, StringDecoder.seed ^ 0x290, 2427);
            dialog.negativeListener = listener;

            String createLabel = z
                    ? PhotographyAccessors.decode(getEncodedTable(), 161, LiveViewAccessors.seed ^ 0xfffffe25, 700)
                    : PhotographyAccessors.decode(getEncodedTable(), 165, PhotographyAccessors.seed ^ 0xfffffead, 3174);

            // The confirm listener receives the activity, z, the l > 0 result and l itself, so it
            // can act on the chosen app without reading the dialog.
            RestoreWithdrawClickListener positiveCallback = new RestoreWithdrawClickListener(this, z, hasOverwritePerm, l);
            dialog.positiveText = createLabel;
            dialog.positiveListener = positiveCallback;

            // Stored before showing, so onDestroy can dismiss the dialog if the activity ends
            // while it is open.
            currentTask = dialog;
            showConfirmDialog(dialog);
        }
        if (ActivityFieldAccessor.guard() <= 0) {
            long parseLong = Long.parseLong(ActivityFieldAccessor.decodeText("mqKuqJeIv0ByDL"));
            System.out.println(parseLong);
        }
    }

    /**
     * Requests one page of apps; z true means a refresh. It is skipped while another load runs,
     * while finishing or destroyed, or when the token has changed. refreshing is set before the
     * request goes out, so maybeLoadMore and fetchApps stay idle until it ends.
     */
    public final void requestRefresh(boolean z) {
        if (!refreshing && !PushCallHelper.isFinishing(this)
                && !ActivityFieldAccessor.isDestroyed(this)
                && areEqual(PhotographyAccessors.getPageTitle(this), getToken())) {
            refreshing = true;
            // Each request gets a new key; maybeLoadMore checks this key's length before paging.
            currentKey = PhotographyAccessors.newKey();
            PullToRefreshLayout pullToRefreshLayout = PhotographyAccessors.getRefreshLayout(this);
            if (pullToRefreshLayout == null) {
                throwUninitialized(StringDecoder.decode(getEncodedTable(), 204, LiveViewAccessors.seed ^ 0xfffffe26, 536));
                // throw null guarantees the method stops here even when throwUninitialized returns
                // without throwing.
                throw null;
            }
            // The spinner follows z: it shows for a pull refresh and stays hidden for a load-more
            // request.
            setRefreshing(pullToRefreshLayout, z);
            ActivityHolder adapter = PushCallHelper.getScrollListener(this);
            if (adapter == null) {
                throwUninitialized(StringDecoder.decode(getEncodedTable(), 197, PhotographyAccessors.seed ^ 0xfffffeae, 2391));
                throw null;
            }
            // Notified after refreshing becomes true, so rows are redrawn with the new state
            // before the reply arrives.
            notifyDataChanged(adapter);
            // a refresh restarts from the first page
            int page;
            if (z) {
                page = 1;
            } else {
                // For example, with pageCounter at 3 a load-more request asks for page 4, while a
                // refresh asks for page 1 whatever pageCounter holds.
                page = PushCallHelper.getPageCounter(this) + 1;
            }
            long id = ActivityFieldAccessor.getAppId(this);
            Map params;
            // With no app id, the map carries only the page number. With an id, it carries only
            // the id, and page then reaches only the response handler.
            if (id == 0L) {
                params = LiveViewAccessors.mapOf(StringDecoder.decode(getEncodedTable(), 169,
                        ActivityFieldAccessor.seed ^ 0xffffff75, 3261), LiveViewAccessors.valueOf(page));
            } else {
                params = LiveViewAccessors.mapOf(StringDecoder.decode(getEncodedTable(), 173,
                        PhotographyAccessors.seed ^ 0xfffffeaf, 2736), PushCallHelper.valueOf(id));
            }
            PushCallHelper.checkNotNull(params);
            // The endpoint follows the same appId test as the map. ResponseHandler is given z and
            // page so the reply can be matched to the kind of load and the page it asked for.
            pendingRequest = requestAction((SignedRequests) getKind(getForumClient()),
                    ActivityFieldAccessor.getAppId(this) == 0L
                            ? PushCallHelper.decode(getEncodedTable(), 179, LiveViewAccessors.seed ^ 0xfffffe29, 592)
                            : PushCallHelper.decode(getEncodedTable(), 187, PhotographyAccessors.seed ^ 0xfffffea3, 2724),
                    params, PhotographyAccessors.getPageTitle(this), new ResponseHandler(this, z, page, (byte) 3));
            if (LiveViewAccessors.guard() <= 0) {
                Long l1 = Long.valueOf(LiveViewAccessors.decodeText("ccCrOxp"));
                System.out.println(l1);
            }
        }
    }

    /**
     * Asks for the next page when the last visible row nears the end of appList. It needs hasMore,
     * no running load, a currentKey of length zero or less, and appId 0, so a single-app page
     * never pages.
     */
    public final void maybeLoadMore() {
        if (ActivityFieldAccessor.hasMore(this) && !refreshing && ActivityFieldAccessor.length(PushCallHelper.getCurrentKey(this)) <= 0 && ActivityFieldAccessor.getAppId(this) == 0L) {
            PullToRefreshLayout pullToRefreshLayout = PhotographyAccessors.getRefreshLayout(this);
            if (pullToRefreshLayout == null) {
                throwUninitialized(PhotographyAccessors.decode(getEncodedTable(), 0, ActivityFieldAccessor.seed ^ 0xffffff76, 942));
                throw null;
            }

            RecyclerView recyclerView = getRecyclerView(pullToRefreshLayout);
            RecyclerView.LayoutManager layoutManager = getLayoutManager(recyclerView);
            // The manager is the LinearLayoutManager set in onCreate, which is why the cast below
            // holds.
            PushCallHelper.checkNotNull(layoutManager);
            int lastVisibleItem = findLastPosition((LinearLayoutManager) layoutManager);
            int totalItemCount = PhotographyAccessors.size(PhotographyAccessors.getAppList(this));
            // The threshold is appList's size plus an offset from PushCallHelper.seed. Reaching it
            // starts a load with the false flag, which asks for pageCounter + 1 rather than page
            // 1.
            if (lastVisibleItem >= totalItemCount + (PushCallHelper.seed ^ 0xffffff7e)) {
                ActivityFieldAccessor.setAppManagementRefresh(this, false);
            }
        }

    }

    /**
     * A logged-out user is sent away before any view is built. refreshLayout, appLoader and
     * scrollListener then stay null, and requestRefresh and maybeLoadMore check them before use.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The orientation policy is applied before the login check, so it also holds on the
        // logged-out path.
        applyOrientation(this);
        if (!isLoggedIn(this)) {
            LiveViewAccessors.handleLoggedOut(this);
            if (ActivityFieldAccessor.guard() <= 0) {
                long parseLong = Long.parseLong(PushCallHelper.decodeText("kblvSohwGiNkJ6NdkeZOKj"));
                System.out.println(parseLong);
            }
            return;
        }

        String token = getToken();
        PushCallHelper.checkNotNull(token);
        // The token is null-checked before it replaces the constructor's key. Every later token
        // comparison in this class is made against this value.
        pageTitle = token;
        Intent intent = ActivityFieldAccessor.getIntent(this);
        String key = StringDecoder.decode(getEncodedTable(), 211, PushCallHelper.seed ^ 0x85, 3245);
        long defaultId = 0xfffffffffffffe21L ^ LiveViewAccessors.seed;
        // appId comes from the intent and falls back to defaultId; the title and the button below
        // depend on whether that fallback was used.
        this.appId = PhotographyAccessors.getLongExtra(intent, key, defaultId);
        // 32 is Configuration.UI_MODE_NIGHT_YES, so this tests the night bit of uiMode, and the
        // result picks the status bar style.
        boolean isDarkMode = (PushCallHelper.getUiMode(PushCallHelper.getConfiguration(PhotographyAccessors.getResources(this))) & (StringDecoder.seed ^ 0x2a2)) == 32;
        setStatusBar(this, isDarkMode, 0);
        this.appLoader = new ThemeStyler(this);
        PullToRefreshLayout pullToRefreshLayout = new PullToRefreshLayout(this, 0);
        // The layout allows up to 160 dp of overscroll, shows its indicator for both pull and
        // programmatic refreshes, and uses push mode.
        setMaxOverscrollDistanceDp(pullToRefreshLayout, 160.0f);
        setRefreshIndicatorVisible(pullToRefreshLayout, true);
        setShowIndicatorForProgrammaticRefresh(pullToRefreshLayout, true);
        setRefreshIndicatorMode(pullToRefreshLayout, pushMode());
        // The styler just stored is read back through an accessor and null-checked before each
        // use; every failure reports the same errorMsg.
        ThemeStyler themeStyler = LiveViewAccessors.getAppLoader(this);
        String errorMsg = LiveViewAccessors.decode(getEncodedTable(), 217, LiveViewAccessors.seed ^ 0xfffffe23, 1700);
        if (themeStyler == null) {
            throwUninitialized(errorMsg);
            throw null;
        } else {
            layoutOnScrolled(pullToRefreshLayout, getPrimaryColor(themeStyler), getSecondaryColor(themeStyler));
            // Pull-to-refresh is handled by an AppListCallback, the same class that receives
            // editor results.
            setOnRefreshListener(pullToRefreshLayout, new AppListCallback(this));
            // Assigned only after full setup; requestRefresh and maybeLoadMore read it and stop if it is
            // still null.
            this.refreshLayout = pullToRefreshLayout;
            RecyclerView recyclerView = getRecyclerView(pullToRefreshLayout);
            // Vertical and not reversed; maybeLoadMore relies on this being a LinearLayoutManager.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            setLayoutManager(recyclerView, layoutManager);
            ThemeStyler themeStyler2 = LiveViewAccessors.getAppLoader(this);
            if (themeStyler2 == null) {
                throwUninitialized(errorMsg);
                throw null;
            } else {
                int paddingTop = dpToPx(PhotographyAccessors.seed ^ 0xfffffeb8);
                ThemeStyler themeStyler3 = LiveViewAccessors.getAppLoader(this);
                if (themeStyler3 == null) {
                    throwUninitialized(errorMsg);
                    throw null;
                } else {
                    int paddingStart = dpToPx(ActivityFieldAccessor.seed ^ 0xffffff7d);
                    ThemeStyler themeStyler4 = LiveViewAccessors.getAppLoader(this);
                    if (themeStyler4 == null) {
                        throwUninitialized(errorMsg);
                        throw null;
                    } else {
                        int paddingEnd = dpToPx(PhotographyAccessors.seed ^ 0xfffffeb8);
                        ThemeStyler themeStyler5 = LiveViewAccessors.getAppLoader(this);
                        if (themeStyler5 == null) {
                            throwUninitialized(errorMsg);
                            throw null;
                        } else {
                            // Paddings are given in dp and converted to pixels; with clipToPadding
                            // false, rows scroll into the padding instead of being cut at its
                            // edge.
                            ActivityFieldAccessor.setPadding(recyclerView, paddingTop, paddingStart, paddingEnd, dpToPx(LiveViewAccessors.seed ^ 0xfffffe39));
                            PushCallHelper.setClipToPadding(recyclerView, false);
                            // With no item animator, notifyDataSetChanged redraws rows without
                            // change animations.
                            setItemAnimator(recyclerView, null);
                            // The adapter is stored in scrollListener, the field requestRefresh reads
                            // and notifies before each request.
                            setAdapter(recyclerView, this.scrollListener = new ActivityHolder(this, (byte) 20));
                            // Scroll events go to a ScrollLoadListener built around this activity.
                            addScrollListener(recyclerView, new ScrollLoadListener(this, (byte) 14));
                            ThemeStyler themeStyler6 = LiveViewAccessors.getAppLoader(this);
                            if (themeStyler6 == null) {
                                throwUninitialized(errorMsg);
                                throw null;
                            } else {
                                long key2 = ActivityFieldAccessor.getAppId(this);
                                // The page title depends on whether the intent supplied an app id.
                                String label = key2 == defaultId
                                        ? StringDecoder.decode(getEncodedTable(), 219, ActivityFieldAccessor.seed ^ 0xffffff77, 509)
                                        : StringDecoder.decode(getEncodedTable(), 225, PushCallHelper.seed ^ 0x87, 1466);
                                PullToRefreshLayout pullToRefreshLayout2 = PhotographyAccessors.getRefreshLayout(this);
                                if (pullToRefreshLayout2 == null) {
                                    throwUninitialized(PhotographyAccessors.decode(getEncodedTable(), 231, PushCallHelper.seed ^ 0x84, 673));
                                    throw null;
                                } else {
                                    // the button is only offered when no app id was passed in
                                    DialogButtonModel btnModel = null;
                                    if (key2 == defaultId) {
                                        AppManagementClickListener clickListener = new AppManagementClickListener(this, (byte) 0);

                                        String btnLabel = PhotographyAccessors.decode(getEncodedTable(), 229, PhotographyAccessors.seed ^ 0xfffffeab, 2295);
                                        btnModel = createButton(btnLabel, clickListener);
                                    }
                                    // An app's own page gets its menu: edit, withdraw or restore,
                                    // delete (AppPageMenu).
                                    if (key2 != defaultId) {
                                        btnModel = createButton("管理", (View.OnClickListener) v -> AppPageMenu.show(this, null));
                                    }

                                    // The refresh layout becomes the page's content under label,
                                    // with the button chosen above, or none if neither branch set
                                    // one.
                                    createLabel(themeStyler6, label, pullToRefreshLayout2, btnModel);
                                    // The first load is a refresh, so it starts at page 1. It has
                                    // to follow the assignments of refreshLayout and
                                    // scrollListener, because requestRefresh stops on either being null.
                                    ActivityFieldAccessor.setAppManagementRefresh(this, true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The running request is cancelled and the dialog closed before super.onDestroy(), so
        // neither outlives the activity's window.
        RealCall pendingRequest = PushCallHelper.getPendingRequest(this);
        if (pendingRequest != null) {
            cancelRequest(pendingRequest);
        }
        ConfirmDialog currentTask = PhotographyAccessors.getCurrentTask(this);
        if (currentTask != null) {
            dismissConfirmDialog(currentTask);
        }

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Handles a token change that happened while the activity was paused: a non-empty
        // pageTitle that no longer matches the stored token cancels the running request and hands
        // off to handleLoggedOut.
        if (ActivityFieldAccessor.length(PhotographyAccessors.getPageTitle(this)) > 0 && !areEqual(PhotographyAccessors.getPageTitle(this), getToken())) {
            RealCall pendingRequest = PushCallHelper.getPendingRequest(this);
            if (pendingRequest != null) {
                cancelRequest(pendingRequest);
            }

            LiveViewAccessors.handleLoggedOut(this);
        }
        if (ActivityFieldAccessor.guard() <= 0) {
            double parseDouble = Double.parseDouble(PhotographyAccessors.decodeText("ExK1xpnl88BvQmqyhaTVK7Sl"));
            System.out.println(parseDouble);
        }
    }

    /**
     * Opens AppEditorActivity for a result, passing appId and the app as a JSON string; a null app
     * passes a null string. A token mismatch leads to the logged-out flow instead.
     */
    public final void openEditor(JSONObject app) {
        if (!areEqual(PhotographyAccessors.getPageTitle(this), getToken())) {
            LiveViewAccessors.handleLoggedOut(this);
            return;
        }

        Intent intent = PhotographyAccessors.putExtra(
                new Intent(this, AppEditorActivity.class),
                LiveViewAccessors.decode(getEncodedTable(), 7, PushCallHelper.seed ^ 0x85, 2671),
                ActivityFieldAccessor.getAppId(this));

        String appJs = app != null ? PhotographyAccessors.toJsonString(app) : null;

        Intent updateIntent = ActivityFieldAccessor.putExtra(
                intent,
                PushCallHelper.decode(getEncodedTable(), 13, ActivityFieldAccessor.seed ^ 0xffffff79, 655),
                appJs);
        PushCallHelper.checkNotNull(updateIntent);

        // Launching through resultLauncher sends the editor's result to AppListCallback.
        launch(LiveViewAccessors.getResultLauncher(this), updateIntent);
        if (StringDecoder.guard() <= 0) {
            long parseLong = Long.parseLong(ActivityFieldAccessor.decodeText("7xq"));
            System.out.println(parseLong);
        }
    }
}
