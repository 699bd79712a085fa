/*
 * Builds one category page of the digital library screen. The page is a FrameLayout holding a
 * pull-to-refresh list, plus a centred empty-text label and a centred progress bar that both start
 * hidden. The constructor wires this object into the refresh listener, the adapter, a click
 * detector and a ScrollLoadListener of kind 0, then asks WuiPageState for state remembered for
 * this category. When state comes back, it fills in the paging fields, items, empty text and
 * scroll position before the first draw. The activity and ScrollLoadListener read and change the
 * public paging fields directly.
 */
package app.adapter;

import app.notifications.ActivityStateSupplier;

import app.ui3.OrientationUtils;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.grid.GridConfig;
import app.refresh.PullToRefreshLayout;
import app.refresh.OverscrollMode;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui2.ViewHelper;

import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;

public final class LibraryCategoryPage {
    public final DigitalLibraryCategoryActivity activity;
    public final ArrayList items;
    public final MultiTypeAdapter adapter;
    public final PullToRefreshLayout refreshLayout;
    public final FrameLayout container;
    public final int categoryId;
    public final TextView emptyView;
    public final ProgressBar loadingView;
    public final GridConfig scrollController;
    /**
     * Starts at 1; ScrollLoadListener requests page + 1 from the activity, so after page 3 it asks
     * for 4.
     */
    public int page;
    public int pendingPage;
    /**
     * Starts true; while false, scrolling never asks for another page.
     */
    public boolean hasMore;
    public boolean isRefreshing;
    /**
     * While true, the scroll listener sends no further page request, because onScrolled fires many
     * times during one gesture.
     */
    public boolean isLoading;
    /** Set while a further page loads, so the list shows its footer; cleared with isLoading. */
    public boolean loadingMore;
    /**
     * Must be true, together with hasMore and !isLoading, before ScrollLoadListener kind 0 loads
     * more; a restored state sets it from saved.visible.
     */
    public boolean fromCache;

    public LibraryCategoryPage(DigitalLibraryCategoryActivity activity, int categoryId) {
        this.activity = activity;
        this.items = new ArrayList();
        this.page = 1;
        this.hasMore = true;
        this.categoryId = categoryId;
        this.container = new FrameLayout(activity);
        this.refreshLayout = new PullToRefreshLayout(activity, 0);
        this.refreshLayout.setMaxOverscrollDistanceDp(160.0F);
        this.refreshLayout.setRefreshIndicatorVisible(true);
        this.refreshLayout.setIndicatorColors(AccentColors.getAccentColor(), activity.toolbarBackgroundColor);
        this.refreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
        this.refreshLayout.setOnRefreshListener(new TaggedDispatcher(this, activity, (byte)0));
        RecyclerView recyclerView = this.refreshLayout.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, item updates such as the notifyDataSetChanged after a restore
        // show at once without animation.
        recyclerView.setItemAnimator(null);
        // Turning off clipToPadding lets items scroll through the padding set below instead of
        // being cut at its edge.
        recyclerView.setClipToPadding(false);
        // Padding in dp is 18 left and right, 4 at the top and 32 at the bottom, converted to
        // pixels for this device.
        recyclerView.setPadding(ColorUtils.dipToPx(18), ColorUtils.dipToPx(4), ColorUtils.dipToPx(18), ColorUtils.dipToPx(32));
        this.adapter = new MultiTypeAdapter(activity, this, (byte)0);
        recyclerView.setAdapter(this.adapter);
        this.scrollController = new GridConfig(recyclerView, 0);
        OrientationUtils.createClickDetector(this.container, new UiEventConsumer(this, (byte)1));
        recyclerView.addOnScrollListener(new ScrollLoadListener(this, (byte)0));
        // The value -1 is MATCH_PARENT, so the refresh layout fills the container and the two
        // views added later sit on top of it.
        this.container.addView(this.refreshLayout, new FrameLayout.LayoutParams(-1, -1));
        this.emptyView = ViewHelper.createTextView(activity, activity.statusBarColor, 0);
        // The value 8 is View.GONE; setEmptyText shows the label again when it is given non-empty
        // text.
        this.emptyView.setVisibility(8);
        FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(-2, -2);
        // Gravity 17 is Gravity.CENTER, which centres the label; the progress bar below uses the
        // same value.
        emptyParams.gravity = 17;
        this.container.addView(this.emptyView, emptyParams);
        this.loadingView = ViewHelper.createProgressBar(activity);
        this.loadingView.setVisibility(8);
        this.container.addView(this.loadingView, new FrameLayout.LayoutParams(ColorUtils.dipToPx(36), ColorUtils.dipToPx(36), 17));
        // The key ends in categoryId, so each category keeps its own remembered state, and the
        // result is cast to DialogState; a null result leaves the defaults set above.
        DialogState saved = (DialogState)WuiPageState.rememberState(activity, "library.page." + categoryId, new ActivityStateSupplier(this, (byte)3));
        if (saved != null) {
            this.page = saved.selectedIndex;
            this.hasMore = saved.enabled;
            this.fromCache = saved.visible;
            // Items are appended to the empty list made above, so a restore never duplicates
            // entries.
            this.items.addAll(saved.items);
            this.setEmptyText(saved.title);
            // The list's scroll position is restored from saved.extras after the items are in
            // place, and the adapter is told that the data changed.
            WuiPageState.restoreRecyclerState(this.refreshLayout.getRecyclerView(), saved.extras);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null or empty text hides the label with GONE (8); any other text is shown and makes the
     * label VISIBLE (0).
     */
    public final void setEmptyText(String text) {
        this.emptyView.setText(text);
        this.emptyView.setVisibility(TextUtils.isEmpty(text) ? 8 : 0);
    }
}
