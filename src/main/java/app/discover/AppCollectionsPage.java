/*
 * Builds a vertical screen section with a tab strip above a ViewPager2 of ranking pages, and
 * overlays a centered spinner and a clickable empty-state label on the pager. The constructor lays
 * out the views and seeds `collections` and `selectedId` from state remembered under
 * "home.app_collections.catalog". loadCollections sends a GET with action=app_collections and
 * hands the result or any error to a ResponseCallback. rebuildTabs turns `collections` into tab
 * entries and re-selects the stored id. onTabSelected records the chosen id and obtains its page
 * through getPage, which keeps one RankingPageView per collection id in `pages`.
 */
package app.discover;

import app.appversions.DispatchCallback;
import app.adapter.PageChangeRelay;
import app.adapter.ResponseCallback;
import app.camera.quirks.DispatchTask;
import app.notifications.ActivityStateSupplier;
import app.order.PagerUtils;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import okhttp3.Call;
import app.ui2.DeviceSizeUtil;
import app.ui2.ViewHelper;
import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.apps.AppCollectionsActivity;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

import containers.ContainerAdapter;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.OkHttpClient;
import androidx.viewpager2.widget.ViewPager2;
import app.callback2.TabBarView;
import app.callback2.TabEntry;
import qrcode.ClickDispatcher;

public final class AppCollectionsPage {
    public final AppCollectionsActivity activity;
    public final ForumClient host;
    public final PageChangeRelay pageListener;
    public final ProgressBar loadingView;
    public final TextView emptyView;
    public final ContainerAdapter loaderView;
    public final FrameLayout tabContainer;
    public final ViewPager2 pager;
    public final LinearLayout root;
    /**
     * Each entry's "id" and "name" become one tab in rebuildTabs, in list order.
     */
    public final ArrayList<JSONObject> collections = new ArrayList<>();
    /**
     * Keyed by collection id rather than tab position, so a page survives reordering of
     * `collections`.
     */
    public final HashMap<Integer, RankingPageView> pages = new HashMap<>();
    public final boolean darkTheme;
    public final DispatchTask callback;

    public final int index;
    /**
     * Holds a collection id, not a position; rebuildTabs maps it back to a position and resets it
     * to 0 when there are no collections.
     */
    public int selectedId;
    /**
     * True only while rebuildTabs is running; it is cleared on both of that method's exit paths.
     */
    public boolean rebuilding;
    public boolean released;

    public final int margin;
    public boolean preload;
    public int selectedIndex;
    public final DispatchCallback tabListener;

    /**
     * Set before a request is issued; while true, further loadCollections calls return
     * immediately.
     */
    public boolean loading;
    /**
     * True only when the remembered state held at least one collection.
     */
    public boolean hasCache;
    public TabBarView tabs;

    public AppCollectionsPage(AppCollectionsActivity activity, ForumClient host, int index, int margin, boolean darkTheme, int selectedIndex, DispatchCallback tabListener, DispatchTask callback) {
        this.activity = activity;
        this.host = host;
        this.index = index;
        this.margin = margin;
        this.darkTheme = darkTheme;
        this.selectedIndex = selectedIndex;
        this.tabListener = tabListener;
        this.callback = callback;
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT; a height of 0 with weight 1 lets the root take the remaining
        // vertical space of its parent.
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(-1, 0, 1f);
        root.setLayoutParams(rootParams);
        tabContainer = new FrameLayout(activity);
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(-1, -2);
        int sidePadding = DeviceSizeUtil.getScaledSizeDp(activity);
        tabParams.setMargins(sidePadding, ColorUtils.dipToPx(7), sidePadding, ColorUtils.dipToPx(5));
        root.addView(tabContainer, tabParams);
        // Stays hidden until rebuildTabs has at least one collection to show.
        tabContainer.setVisibility(View.GONE);
        FrameLayout pagerHost = new FrameLayout(activity);
        root.addView(pagerHost, new LinearLayout.LayoutParams(-1, 0, 1f));
        PickListAdapter pagerAdapter = new PickListAdapter(this);
        loaderView = new ContainerAdapter(pagerAdapter, 0, 0);
        loaderView.setHasStableIds(true);
        pager = PagerUtils.createPager(activity, loaderView);
        // Keeps one neighbouring page on each side alive, so a swipe shows an already built
        // RankingPageView.
        pager.setOffscreenPageLimit(1);
        pageListener = new PageChangeRelay(this, (byte) 13);
        pager.registerOnPageChangeCallback(pageListener);
        pagerHost.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        loadingView = ViewHelper.createProgressBar(activity);
        // Gravity 17 is CENTER, so the 38dp spinner sits in the middle of the pager area.
        pagerHost.addView(loadingView, new FrameLayout.LayoutParams(ColorUtils.dipToPx(38), ColorUtils.dipToPx(38), 17));
        loadingView.setVisibility(View.GONE);
        emptyView = new TextView(activity);
        emptyView.setGravity(17);
        emptyView.setTextSize(13f);
        emptyView.setTextColor(darkTheme ? -1711276033 : -1728053248);
        emptyView.setPadding(sidePadding, ColorUtils.dipToPx(16), sidePadding, ColorUtils.dipToPx(16));
        emptyView.setOnClickListener(new ClickDispatcher(this, (byte) 17));
        pagerHost.addView(emptyView, new FrameLayout.LayoutParams(-1, -2, 17));
        emptyView.setVisibility(View.GONE);
        ShortcutGroup cache = (ShortcutGroup) WuiPageState.rememberState(activity, "home.app_collections.catalog", new ActivityStateSupplier(this, (byte) 27));
        // An empty remembered list is ignored, so a fresh load will show the spinner instead of an
        // empty tab strip.
        if (cache != null && !cache.items.isEmpty()) {
            collections.addAll(cache.items);
            selectedId = cache.position;
            hasCache = true;
        }
    }

    public final void loadCollections() {
        // Prevents overlapping requests and any request after the page is released.
        if (loading || released) return;
        loading = true;
        // The spinner appears only when there is nothing to show; existing tabs stay visible
        // during a reload.
        if (collections.isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        ResponseCallback callback = new ResponseCallback(this, (byte) 16);
        ApiClient client = ((ApiClient2) this.host.client).client;
        try {
            String baseUrl = ApiClient.baseUrl;
            HttpUrl baseRequest = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                // If the base URL cannot be parsed, baseRequest stays null, requireNonNull below
                // throws NullPointerException, and the outer catch reports it through deliverError
                // on the same callback.
                parser.parse$okhttp(null, baseUrl);
                baseRequest = parser.build();
            } catch (IllegalArgumentException e) {
                // an unparsable base URL leaves baseRequest null
            }
            Objects.requireNonNull(baseRequest);
            HttpUrl.Builder builder = baseRequest.newBuilder();
            builder.addQueryParameter("action", "app_collections");
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            HttpUrl request = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(request);
            requestBuilder.addHeader("X-Sailboat-Skip-Active-Auth", "1");
            Request authRequest = requestBuilder.build();
            OkHttpClient httpCall = client.client;
            Call task = httpCall.newCall(authRequest);
            client.requestData(task, callback);
        } catch (Exception e) {
            // Any failure while building or enqueuing the call reaches the callback as an error
            // string with the exception message appended.
            client.deliverError(callback, "请求失败: " + e.getMessage());
        }
    }

    /**
     * Returns the cached page for this id, or builds one, stores it, and lays it out with the
     * current selectedIndex and preload flag.
     */
    public final RankingPageView getPage(int id) {
        Integer key = id;
        RankingPageView page = pages.get(key);
        if (page != null) return page;
        RankingPageView newPage = new RankingPageView(activity, host, index, margin, darkTheme, selectedIndex, tabListener, false, true, 0);
        pages.put(key, newPage);
        newPage.updateLayout(selectedIndex, preload);
        int pad = ColorUtils.dipToPx(5);
        if (!newPage.dataLoaded && !newPage.destroyed) {
            // Ids below 1 are clamped, e.g. an id of 0 (what optInt gives for a missing "id")
            // becomes collection 1.
            newPage.collectionId = Math.max(1, id);
            // The default tab is shown only on a page that has neither loaded data nor been
            // destroyed.
            newPage.showDefaultTab(0, pad);
        }
        return newPage;
    }

    public final void onTabSelected(int index) {
        // Out-of-range positions are ignored, e.g. index 3 when only three collections exist.
        if (released || index < 0 || index >= collections.size()) return;
        JSONObject data = collections.get(index);
        selectedId = data.optInt("id");
        if (tabs != null) {
            // Moves the tab bar without notifying its listener, so the selection is not dispatched
            // back into this method.
            tabs.selectTab(index, false);
        }
        getPage(selectedId);
        callback.getClass();
        final int DEFAULT_INDEX = AppCollectionsActivity.DEFAULT_INDEX;
    }

    public final void rebuildTabs() {
        rebuilding = true;
        // Settles the pager before its adapter data changes underneath it.
        PagerUtils.settlePager(pager);
        tabContainer.removeAllViews();
        loaderView.notifyDataSetChanged();
        // With no collections, the tab bar is dropped and the message ("no app collections") is
        // shown in place of the pager.
        if (collections.isEmpty()) {
            tabs = null;
            selectedId = 0;
            tabContainer.setVisibility(View.GONE);
            emptyView.setText("暂无应用集");
            emptyView.setVisibility(View.VISIBLE);
            rebuilding = false;
            callback.getClass();
            final int DEFAULT_INDEX = AppCollectionsActivity.DEFAULT_INDEX;
            return;
        }
        emptyView.setVisibility(View.GONE);
        ArrayList<TabEntry> tabList = new ArrayList<>();
        int selectedPosition = 0;
        // Finds the position of the stored id, e.g. ids [5, 9, 12] with selectedId 9 give position
        // 1; an id not in the list leaves position 0, and with duplicate ids the last match wins.
        for (int i = 0; i < collections.size(); i++) {
            JSONObject data = collections.get(i);
            tabList.add(new TabEntry(data.optInt("id"), data.optString("name")));
            if (data.optInt("id") == selectedId) selectedPosition = i;
        }
        tabs = new TabBarView(activity, tabList);
        tabs.setTextSizeSp(13f);
        tabs.setIncludeFontPadding(false);
        tabs.setTabPadding(12, 8);
        tabs.setItemGapDp(4);
        tabs.setCornerRadiusDp(14f);
        tabs.setTextColors(AccentColors.getAccentColor(), margin);
        tabs.setBgColors(AccentColors.rippleColor(darkTheme), 0);
        tabs.setMaxOverscrollDistanceDp(48f);
        tabs.selectTab(selectedPosition, false);
        tabs.setOnTabSelectedListener(new DispatchCallback(this, (byte) 17));
        tabContainer.addView(tabs, new FrameLayout.LayoutParams(-1, -2));
        tabContainer.setVisibility(View.VISIBLE);
        // Jumps straight to the restored position without a swipe animation.
        pager.setCurrentItem(selectedPosition, false);
        rebuilding = false;
        // Writes the id at selectedPosition back into selectedId, so a stale id is replaced by the
        // first collection's id, and ensures that page exists.
        onTabSelected(selectedPosition);
    }

}
