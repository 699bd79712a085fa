/*
 * Builds one pull-to-refresh list for a single "hot" category: a PullToRefreshLayout wrapping a
 * vertical RecyclerView, an adapter bound to this list and its host, and a centered spinner in the
 * layout's overlay. The pull condition and refresh handling are handed to objects built from the
 * host. State remembered under "galaxy.hot." plus the category restores the items, hasMore flag,
 * cursor and scroll position, so the list comes back without a reload.
 */
package app.discover;

import app.adapter.MultiTypeAdapter;
import app.grid.GridConfig;
import app.insets.DispatchTask;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui2.DeviceSizeUtil;
import app.ui2.ViewHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.galaxy;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;

import org.json.JSONObject;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class GalaxyHotList {
    
    public final byte type;
    public final String category;
    /**
     * Holds mixed entries; only JSONObject entries count as loaded content in hasJsonItems.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public final PullToRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final MultiTypeAdapter adapter;
    public final ProgressBar loadingView;
    public final GridConfig scrollHelper;
    
    public int page;
    public boolean hasMore = false;
    public boolean loading = false;
    /**
     * Empty until restored from remembered state.
     */
    public String cursor = "";

    public GalaxyHotList(HotPageView host, int type, String category, int bottomPadding) {
        this.type = (byte) type;
        this.category = category;
        galaxy activity = host.activity;
        refreshLayout = new PullToRefreshLayout(activity);
        refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        refreshLayout.setMaxOverscrollDistanceDp(160f);
        refreshLayout.setRefreshIndicatorVisible(true);
        refreshLayout.setShowIndicatorForProgrammaticRefresh(true);
        refreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
        refreshLayout.setIndicatorColors(AccentColors.getAccentColor(), host.accentColor);
        refreshLayout.setPullToRefreshCondition(new PickPageChangeListener(host));
        refreshLayout.setOnRefreshListener(new DispatchTask(this, host, (byte) 5));
        recyclerView = refreshLayout.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemViewCacheSize(4);
        // With clipping off, rows scroll through the side, top and bottom padding instead of being
        // cut at its edge.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(DeviceSizeUtil.getScaledSizeDp(activity), ColorUtils.dipToPx(5), DeviceSizeUtil.getScaledSizeDp(activity), bottomPadding);
        adapter = new MultiTypeAdapter(host, this, (byte) 9);
        recyclerView.setAdapter(adapter);
        // A null item animator turns off change animations, so bulk updates redraw at once.
        recyclerView.setItemAnimator(null);
        // Only type 4 gets a GridConfig; for every other type scrollHelper stays null.
        scrollHelper = type == 4 ? new GridConfig(recyclerView, 0) : null;
        if (scrollHelper != null) scrollHelper.scrollTo(bottomPadding, false);
        loadingView = ViewHelper.createProgressBar(activity);
        loadingView.setVisibility(View.GONE);
        CoordinatorLayout.LayoutParams loadParams = new CoordinatorLayout.LayoutParams(ColorUtils.dipToPx(38), ColorUtils.dipToPx(38));
        // Gravity 17 is CENTER within the overlay container.
        loadParams.gravity = 17;
        loadingView.setLayoutParams(loadParams);
        refreshLayout.overlayContainer.addView(loadingView);
        // The key depends on the category, e.g. category "apps" reads "galaxy.hot.apps", so each
        // category restores its own list.
        SearchState state = (SearchState) WuiPageState.rememberState(activity, "galaxy.hot.".concat(category), new PageDataSupplier(this, (byte) 1));
        if (state != null) {
            items.addAll(state.history);
            hasMore = state.active;
            cursor = state.keyword;
            // The adapter must see the restored items before the saved scroll state is applied, or
            // the positions it refers to would not exist yet.
            adapter.notifyDataSetChanged();
            WuiPageState.restoreRecyclerState(recyclerView, state.args);
        }
    }

    /**
     * Scans items and stops at the first JSONObject; an empty list or one holding only other
     * objects returns false.
     */
    public final boolean hasJsonItems() {
        ArrayList<Object> list = items;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Object obj = list.get(i);
            if (obj instanceof JSONObject) return true;
        }
        return false;
    }
}
