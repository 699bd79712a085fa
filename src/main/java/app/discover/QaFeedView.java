/*
 * Builds a single QA tab list, keyed by tag: a pull-to-refresh layout, its RecyclerView with a
 * MultiTypeAdapter, and a centered progress bar shown over the list. The refresh gesture goes to a
 * DispatchTask, and scrolling goes to a ScrollLoadListener. Both are built with this view and its
 * host, so loading is driven from those classes and they share the page fields kept here. At the
 * end of construction, any saved state for the tag is copied back into items and the paging
 * fields, and the list scroll position is restored.
 */
package app.discover;

import app.adapter.MultiTypeAdapter;
import app.adapter.ScrollLoadListener;
import app.insets.DispatchTask;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui2.DeviceSizeUtil;
import app.ui2.ViewHelper;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.galaxy;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;

import org.json.JSONObject;

public final class QaFeedView {

    public final QaView host;
    /**
     * Rows can be of mixed kinds, and only JSONObject entries count as loaded content (see
     * hasJsonItems).
     */
    public final ArrayList items;
    public final RecyclerView recyclerView;
    public final MultiTypeAdapter adapter;
    public final PullToRefreshLayout refreshLayout;
    public final ProgressBar progressBar;
    public final String tag;
    /**
     * page, loading and cursor start at 0, false and an empty string, while totalPages starts at 1
     * and hasMore at true. These values stand until a load or a state restore changes them.
     */
    public int page;
    public int totalPages;
    public boolean loading;
    public boolean ended;
    public boolean hasMore;
    public String cursor;
    public final byte kind;

    public QaFeedView(final QaView host, final int kind, final String tag, final int n) {
        this.host = host;
        this.items = new ArrayList();
        this.totalPages = 1;
        this.hasMore = true;
        this.cursor = "";
        this.kind = (byte) kind;
        this.tag = tag;
        final galaxy activity = host.activity;
        this.refreshLayout = new PullToRefreshLayout(activity);
        // The -1 values are MATCH_PARENT, so the refresh layout fills its parent in both
        // directions.
        this.refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.refreshLayout.setMaxOverscrollDistanceDp(160.0f);
        this.refreshLayout.setRefreshIndicatorVisible(true);
        this.refreshLayout.setShowIndicatorForProgrammaticRefresh(true);
        this.refreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
        // The indicator colors combine the app accent color with the host's sourceId.
        this.refreshLayout.setIndicatorColors(AccentColors.getAccentColor(), host.sourceId);
        this.refreshLayout.setOnRefreshListener(new DispatchTask(this, host, (byte) 6));
        (this.recyclerView = this.refreshLayout.getRecyclerView()).setLayoutManager(new LinearLayoutManager(this.refreshLayout.getContext()));
        this.recyclerView.setItemViewCacheSize(4);
        this.recyclerView.setClipToPadding(false);
        // The left and right padding are scaled for the device, the top padding is 5 dp and the
        // bottom padding is the caller's n. Because clipToPadding is false, rows scroll into the
        // padding instead of being cut off at it.
        this.recyclerView.setPadding(DeviceSizeUtil.getScaledSizeDp(activity), ColorUtils.dipToPx(5), DeviceSizeUtil.getScaledSizeDp(activity), n);
        this.recyclerView.addOnScrollListener(new ScrollLoadListener(this, (byte) 24));
        this.adapter = new MultiTypeAdapter(host, this, (byte) 10);
        this.recyclerView.setAdapter(this.adapter);
        (this.progressBar = ViewHelper.createProgressBar(activity)).setVisibility(8);
        final CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ColorUtils.dipToPx(38), ColorUtils.dipToPx(38));
        // The value 17 is Gravity.CENTER, which centers the 38 dp bar in the overlay.
        layoutParams.gravity = 17;
        this.progressBar.setLayoutParams(layoutParams);
        this.refreshLayout.overlayContainer.addView(this.progressBar);
        // restore the saved list state of this tab, if any
        final TabState pageState = (TabState) WuiPageState.rememberState(activity, "galaxy.qa.".concat(tag), new PageDataSupplier(this, (byte) 5));
        if (pageState != null) {
            this.items.addAll(pageState.entries);
            // The saved fields fill fields with other names: page goes into totalPages, loaded
            // into hasMore and hasMore into ended.
            this.totalPages = pageState.page;
            this.hasMore = pageState.loaded;
            this.ended = pageState.hasMore;
            this.cursor = pageState.cursor;
            this.adapter.notifyDataSetChanged();
            WuiPageState.restoreRecyclerState(this.recyclerView, pageState.extras);
        }
    }

    /**
     * Returns true when at least one row is a JSONObject. A list that holds only rows of other
     * kinds counts as having no content.
     */
    public final boolean hasJsonItems() {
        for (final Object next : this.items) {
            if (next instanceof JSONObject) {
                return true;
            }
        }
        return false;
    }
}
