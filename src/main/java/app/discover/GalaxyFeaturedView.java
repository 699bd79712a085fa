/*
 * Builds a pull-to-refresh list of featured posts for one feature key, backed by a PostListAdapter
 * over the items list and fed by a scroll listener. The paging fields pageIndex, totalPages,
 * isLoading, noMore and hasMore are public, and the refresh task and scroll listener are built
 * with this object. A state remembered under a per-key name can refill the items and paging flags
 * during construction.
 */
package app.discover;

import app.ui2.DeviceSizeUtil;
import app.ui2.ViewHelper;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.community.feed.DisplayStyle;
import app.community.feed.PostListAdapter;
import app.community.feed.ViewConfig;
import app.adapter.ScrollLoadListener;
import app.insets.DispatchTask;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.galaxy;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.HashMap;

public final class GalaxyFeaturedView {
    public final FeaturedView host;
    public final PullToRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public int pageIndex;
    public boolean isLoading;
    public boolean noMore;
    public final ProgressBar progressBar;
    public int totalPages;
    public final PostListAdapter adapter;
    public final java.util.ArrayList items;
    public boolean hasMore;
    public final String featureKey;

    public GalaxyFeaturedView(FeaturedView host, String featureKey, int bottomPadding, ViewConfig viewConfig, galaxy galaxyActivity) {
        this.host = host;
        items = new java.util.ArrayList();
        hasMore = true;
        this.featureKey = featureKey;
        // host.factory must be a galaxy activity; any other type makes this cast throw
        // ClassCastException.
        galaxy activity = (galaxy) host.factory;
        refreshLayout = new PullToRefreshLayout(activity);
        refreshLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
        refreshLayout.setMaxOverscrollDistanceDp(160f);
        refreshLayout.setRefreshIndicatorVisible(true);
        refreshLayout.setShowIndicatorForProgrammaticRefresh(true);
        refreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
        refreshLayout.setIndicatorColors(AccentColors.getAccentColor(), viewConfig.width);
        refreshLayout.setOnRefreshListener(new DispatchTask(this, host, (byte) 4));
        recyclerView = refreshLayout.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(null);
        // The same device-scaled horizontal padding goes on both sides, with 5dp at the top and
        // the caller's bottomPadding below.
        int horizontalPadding = DeviceSizeUtil.getScaledSizeDp(activity);
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(horizontalPadding, ColorUtils.dipToPx(5), horizontalPadding, bottomPadding);
        galaxy factoryActivity = (galaxy) host.factory;
        HashMap pendingRefs = new HashMap();
        ArrayList pendingEntries = (ArrayList) host.pendingTasks;
        DisplayStyle displayStyle = new DisplayStyle();
        displayStyle.setLayout(20, 0, 12);
        // The "month" key gets its own empty-list message; every other key uses the generic one.
        String emptyText = "month".equals(featureKey) ? "本月暂无精选" : "暂无精选";
        displayStyle.bold = true;
        displayStyle.emptyText = emptyText;
        displayStyle.maxLength = 200;
        adapter = new PostListAdapter(factoryActivity, items, viewConfig, galaxyActivity, pendingRefs, pendingEntries, displayStyle);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollLoadListener(this, (byte) 22));
        progressBar = ViewHelper.createProgressBar(activity);
        progressBar.setVisibility(8);
        CoordinatorLayout.LayoutParams progressParams = new CoordinatorLayout.LayoutParams(ColorUtils.dipToPx(38), ColorUtils.dipToPx(38));
        progressParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressParams);
        // The 38dp spinner is centered through CoordinatorLayout params in the refresh layout's
        // overlay, and it starts hidden.
        refreshLayout.overlayContainer.addView(progressBar);
        // Each feature key keeps its own remembered state, so "month" uses
        // "galaxy.featured.month". A null result leaves the defaults: an empty list and hasMore
        // true.
        ListState2 cachedState = (ListState2) WuiPageState.rememberState(activity, "galaxy.featured.".concat(featureKey), new PageDataSupplier(this, (byte) 0));
        if (cachedState != null) {
            items.addAll(cachedState.items);
            // The saved index becomes totalPages, while the loaded and enabled flags become noMore
            // and hasMore. The adapter is notified before the scroll state is reapplied.
            totalPages = cachedState.index;
            noMore = cachedState.loaded;
            hasMore = cachedState.enabled;
            adapter.notifyDataSetChanged();
            WuiPageState.restoreRecyclerState(recyclerView, cachedState.extras);
        }
    }
}
