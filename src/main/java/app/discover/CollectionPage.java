/*
 * Holds one category page of the ranking or discover screen: a pull-to-refresh layout around a
 * RecyclerView, its adapter, and a centered progress bar. It also keeps the paging state (page,
 * cursor, hasMore, ended, loading) and the loaded items. The constructor wires the refresh
 * listener, scroll listener and adapter back to the owning RankingPageView through tag bytes, and
 * it shares the fragment's recycled view pool. Unless a positive boardId is set, it looks up saved
 * state under a key built from the mode and category id, and if that state exists it restores the
 * paging fields, items and scroll position.
 */
package app.discover;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.errors.ErrorFactory;
import app.grid.GridConfig;
import app.insets.DispatchTask;
import app.profile.ProfileScrollListener;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui2.ViewHelper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;

import org.json.JSONObject;

public final class CollectionPage {
    public boolean ended;
    public final RankingPageView fragment;
    public final JSONObject data;
    public boolean hasMore;
    public final PullToRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public int scrollOffset;
    public final GridConfig snapHelper;
    public final ArrayList items;
    public final MultiTypeAdapter adapter;
    public final int categoryId;
    public String cursor;
    public final ProgressBar progressBar;
    public int page;
    public boolean loading;
    /** Set by the first load; a page is loaded on selection only while this is false. */
    public boolean started;
    /** Advanced by every load and by destroy, so stale responses can be told apart. */
    public int generation;
    public String statusText = "";

    public CollectionPage(final RankingPageView fragment, final JSONObject data) {
        this.items = new ArrayList();
        this.page = 1;
        this.hasMore = true;
        this.cursor = "";
        this.fragment = fragment;
        this.data = data;
        // optInt gives 0 when the data has no id, so such pages share the category id 0.
        this.categoryId = data.optInt("id");
        this.refreshLayout = new PullToRefreshLayout(fragment.context);
        this.refreshLayout.setMaxOverscrollDistanceDp(160.0f);
        this.refreshLayout.setRefreshIndicatorVisible(true);
        this.refreshLayout.setShowIndicatorForProgrammaticRefresh(false);
        this.refreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
        this.refreshLayout.setIndicatorColors(AccentColors.getAccentColor(), fragment.cellGap);
        this.refreshLayout.setPullToRefreshCondition(fragment.refreshCondition);
        this.refreshLayout.setOnRefreshListener(new DispatchTask(this, fragment, (byte)9));
        this.recyclerView = this.refreshLayout.getRecyclerView();


        this.recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        this.recyclerView.setHasFixedSize(true);
        // Item animations are off and only two off-screen views are cached; the pool comes from
        // the fragment, so category pages reuse each other's views.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setItemViewCacheSize(2);
        this.recyclerView.setRecycledViewPool(fragment.viewPool);
        // Turning off clip-to-padding together with the bottom padding lets the last items scroll
        // clear of the bottom area while the list still draws under it.
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setPadding(0, 0, 0, fragment.bottomPadding);
        this.recyclerView.addOnScrollListener(new ProfileScrollListener(fragment, this, (byte)3));


        this.adapter = new MultiTypeAdapter(fragment, this, (byte)12);
        this.recyclerView.setAdapter(this.adapter);
        this.snapHelper = new GridConfig(this.recyclerView, new int[] { 0 });
        this.snapHelper.scrollTo(fragment.bottomPadding, fragment.landscape);


        this.progressBar = ViewHelper.createProgressBar(fragment.context);
        // Visibility 8 is GONE, so the progress bar starts hidden and takes no space.
        this.progressBar.setVisibility(8);

        final int dipToPx = ColorUtils.dipToPx(38);
        final int dipToPx2 = ColorUtils.dipToPx(38);
        final CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(dipToPx, dipToPx2);
        // Gravity 17 centers the 38dp bar in the refresh layout's overlay container.
        layoutParams.gravity = 17;
        this.progressBar.setLayoutParams(layoutParams);
 
        this.refreshLayout.overlayContainer.addView(this.progressBar);

        // Restore the saved state of this category page, if any
        PickState pickState = null;
        // Saved state is used only when boardId is 0 or below. In non-app mode with categoryId 12
        // the key is ranking.category.12, and in app mode without a collection it is
        // discover.applications.12.
        if (fragment.boardId <= 0) {
            final StringBuilder sb = new StringBuilder();
            final String s = fragment.appMode
            ? ((fragment.collectionId > 0)
            ? ErrorFactory.buildPrefix(new StringBuilder("app.collection.browse."), fragment.collectionId, ".")
            : "discover.applications.")
            : "ranking.category.";
            sb.append(s).append(this.categoryId);
            String string = sb.toString();
            pickState = (PickState) WuiPageState.rememberState(fragment.context, string, new PageDataSupplier(this, (byte)9));
        }
        if (pickState != null) {
            // PickState fields map as follows: position to page, enabled to hasMore, loading to
            // ended, and title to cursor.
            this.page = pickState.position;
            this.hasMore = pickState.enabled;
            this.ended = pickState.loading;
            this.cursor = pickState.title;
            this.items.addAll(pickState.items);
            // The loading marker is dropped from the restored list so only real entries are shown;
            // ArrayList.remove removes only its first occurrence.
            this.items.remove(RankingPageView.LOADING_MARKER);
            WuiPageState.restoreRecyclerState(this.recyclerView, pickState.extras);
            // An empty restored list clears ended, so a page with nothing shown is not marked as
            // finished.
            if (this.items.isEmpty()) {
                this.ended = false;
            }
            this.adapter.refreshItems();
        }
    }

    /**
     * Returns true on the first JSONObject found; an empty list, or one holding only other entries
     * such as the loading marker, returns false.
     */
    public final boolean hasItems() {
        for (final Object next : this.items) {
            if (next instanceof JSONObject) {
                return true;
            }
        }
        return false;
    }
}
