/*
 * Builds one page of the ranking index: a FrameLayout holding a pull-to-refresh RecyclerView, a
 * centred empty-state text and a centred progress bar, both hidden at first. The tab type "owners"
 * sets isOwners and gives GridConfig.attach 2 instead of 1. State is kept under a key built from
 * the tab type. A restored, successful PageResult fills items, marks the tab loaded and restores
 * the list's scroll state.
 */
package app.profile;

import app.adapter.MultiTypeAdapter;
import app.adapter.TaggedDispatcher;
import app.grid.GridConfig;
import app.notifications.ActionClickListener;
import app.notifications.ActivityStateSupplier;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.ui3.ScreenUtils;
import app.ui2.ViewHelper;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;

public final class RankingTab {
    /**
     * Checked together with loaded by PageChangeDispatcher type 0; a tab with either one set is
     * not loaded again on selection.
     */
    public boolean loadingMore;
    public final FrameLayout root;
    public final ProgressBar progressBar;
    public final ArrayList items = new ArrayList();
    public final String tabType;
    public final boolean isOwners;
    public boolean loaded;
    public final RecyclerView recyclerView;
    public int page;
    public final MultiTypeAdapter adapter;
    public final TextView emptyView;
    public final PullToRefreshLayout refreshLayout;
    public final GridConfig impression;

    public RankingTab(RankingIndexActivity rankingIndexActivity, CoordinatorLayout actionBarHolder, String str) {
        this.tabType = str;
        boolean equals = "owners".equals(str);
        this.isOwners = equals;
        int scaledSizeDp = ScreenUtils.getScaledSizeDp(rankingIndexActivity);
        this.root = new FrameLayout(rankingIndexActivity);
        PullToRefreshLayout pullLayout = new PullToRefreshLayout(rankingIndexActivity, 0);
        this.refreshLayout = pullLayout;
        // A pull can overscroll up to 160 dp, and the indicator shows for user pulls but not for
        // refreshes started from code.
        pullLayout.setMaxOverscrollDistanceDp(160.0f);
        pullLayout.setRefreshIndicatorVisible(true);
        pullLayout.setShowIndicatorForProgrammaticRefresh(false);
        pullLayout.setIndicatorColors(AccentColors.getAccentColor(), rankingIndexActivity.navigationFlags);
        pullLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
        // RankingIndexCallbacks allows a pull only while the activity's loadedCount is 0.
        pullLayout.setPullToRefreshCondition(new RankingIndexCallbacks(rankingIndexActivity));
        pullLayout.setOnRefreshListener(new TaggedDispatcher(this, rankingIndexActivity, (byte) 7));
        RecyclerView value = pullLayout.getRecyclerView();
        this.recyclerView = value;
        value.setLayoutManager(new LinearLayoutManager(rankingIndexActivity, 1, false));
        value.setItemAnimator(null);
        value.setClipToPadding(false);
        // Side padding is the scaled size, with 4 dp on top and 24 dp below; clipToPadding false
        // lets rows scroll through the padding.
        value.setPadding(scaledSizeDp, ColorUtils.dipToPx(4), scaledSizeDp, ColorUtils.dipToPx(24));
        ViewHelper.applyInsetPadding(value, 24);
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(rankingIndexActivity, this, (byte) 2);
        this.adapter = multiTypeAdapter;
        value.setAdapter(multiTypeAdapter);
        this.root.addView(pullLayout, new FrameLayout.LayoutParams(-1, -1));
        TextView aFileView = ViewHelper.createTextView(rankingIndexActivity, rankingIndexActivity.backgroundColor, 0);
        this.emptyView = aFileView;
        aFileView.setVisibility(8);
        aFileView.setOnClickListener(new ActionClickListener(this, rankingIndexActivity, (byte) 18));
        // -2 with gravity 17 wraps the text and centres it in the root, while the earlier -1 makes
        // the refresh layout fill the root.
        this.root.addView(aFileView, new FrameLayout.LayoutParams(-2, -2, 17));
        ProgressBar aFileProgressBar = ViewHelper.createProgressBar(rankingIndexActivity);
        this.progressBar = aFileProgressBar;
        aFileProgressBar.setVisibility(8);
        this.root.addView(aFileProgressBar, new FrameLayout.LayoutParams(ColorUtils.dipToPx(36), ColorUtils.dipToPx(36), 17));
        this.impression = GridConfig.attach(actionBarHolder, value, !equals ? 1 : 2);
        // The state is keyed per tab type; for example, "owners" gives "ranking.index.owners".
        PageResult pageResult = (PageResult) WuiPageState.rememberState(rankingIndexActivity, "ranking.index.".concat(str), new ActivityStateSupplier(this, (byte) 11));
        // A failed or missing result leaves loaded false, so the tab is loaded when it is first
        // selected.
        if (pageResult != null && pageResult.success) {
            this.items.addAll(pageResult.items);
            this.loaded = true;
            multiTypeAdapter.notifyDataChanged();
            RankingIndexActivity.setTabLabel(this, null);
            // Scroll state is restored only after the items are in the adapter, so the saved
            // position refers to existing rows.
            WuiPageState.restoreRecyclerState(value, pageResult.extras);
        }
    }

}
