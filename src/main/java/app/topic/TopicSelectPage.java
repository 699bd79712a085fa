/*
 * Builds one page of the topic selection screen: a FrameLayout wrapping a pull-to-refresh layout
 * whose RecyclerView lists the given items through a MultiTypeAdapter. Paging state starts at page
 * 1 with an empty keyword. A scroll listener, a layout change listener and a grid config attached
 * to the coordinator holder are all wired to the list at construction. The header flag and the
 * activity's selection count decide whether the page starts expanded or collapsed.
 */
package app.topic;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.adapter.ScrollLoadListener;
import app.galaxy.ui.TaskRunner;
import app.grid.GridConfig;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.login.LayoutChangeListener;
import app.refresh.PullToRefreshLayout;
import app.theme.ColorUtils;
import app.ui2.DeviceSizeUtil;
import app.ui2.ViewHelper;

import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;

import java.util.ArrayList;
import java.util.List;

public final class TopicSelectPage {
    public boolean hasMore;
    public int count;
    public boolean collapsed;
    public boolean expanded;
    public int pageIndex;
    public int spanCount;
    public final GridConfig selector;
    public String keyword;
    public final FrameLayout root;
    public final MultiTypeAdapter adapter;
    public final boolean showHeader;
    public final boolean multiSelect;
    public final TaskRunner adapterListener;
    public final RecyclerView recyclerView;
    public final List items;
    public final TopicSelectActivity activity;

    public TopicSelectPage(TopicSelectActivity activity, CoordinatorLayout holder, ArrayList items, boolean showHeader, boolean multiSelect) {
        this.activity = activity;
        this.adapterListener = new TaskRunner(this, (byte) 29);
        this.pageIndex = 1;
        this.keyword = "";
        this.items = items;
        this.showHeader = showHeader;
        this.multiSelect = multiSelect;
        // A page with a header starts expanded. A page without one starts collapsed only when the
        // activity has nothing selected; for example, a selectedCount of 2 leaves it not
        // collapsed.
        this.expanded = showHeader;
        this.collapsed = !showHeader && activity.selectedCount <= 0;
        this.root = new FrameLayout(activity);
        PullToRefreshLayout recycler = new PullToRefreshLayout(activity, 0);
        recycler.setMaxOverscrollDistanceDp(160.0F);
        // Pulling is disabled, so the layout provides only overscroll of up to 160 dp, with no
        // refresh indicator.
        recycler.setPullToRefreshEnabled(false);
        recycler.setRefreshIndicatorVisible(false);
        this.recyclerView = recycler.getRecyclerView();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        this.recyclerView.setVerticalScrollBarEnabled(false);
        this.recyclerView.setClipToPadding(false);
        int i = DeviceSizeUtil.getScaledSizeDp(activity);
        // Horizontal padding comes from the device's scaled size. Because clipToPadding is off,
        // rows scroll into the 24 dp bottom padding instead of being cut off at it.
        this.recyclerView.setPadding(i, 0, i, ColorUtils.dipToPx(24));
        ViewHelper.applyInsetPadding(this.recyclerView, 24);
        this.adapter = new MultiTypeAdapter(activity, this, (byte) 7);
        this.recyclerView.setAdapter(this.adapter);
        this.selector = GridConfig.attach(holder, this.recyclerView, 0);
        this.recyclerView.addOnScrollListener(new ScrollLoadListener(this, (byte) 19));
        this.recyclerView.addOnLayoutChangeListener(new LayoutChangeListener(this, activity));
        // -1 is MATCH_PARENT, so the pull layout fills the root in both dimensions.
        this.root.addView(recycler, new FrameLayout.LayoutParams(-1, -1));
    }
}
