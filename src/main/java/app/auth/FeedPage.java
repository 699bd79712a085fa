/*
 * Builds the view tree for one feed tab: a vertical root holding an optional header view above a
 * pull-to-refresh container, whose RecyclerView is bound to a GalaxyFeedAdapter. Refresh and
 * scroll events go to listeners constructed with this page and the galaxy activity, so loading
 * logic works through the public fields here. items, page and hasMore hold paging state, while
 * hintView and progressBar float in the refresh layout's overlay container. Only the "mix" tab
 * gets a FeedAdapterModel; every other tab leaves mixHelper null, so callers must check it before
 * use.
 */
package app.auth;

import app.adapter.TaggedDispatcher;
import app.profile.ProfileScrollListener;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.theme.FeedAdapterModel;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.ui2.DeviceSizeUtil;
import app.ui2.ViewHelper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.galaxy;

import java.util.ArrayList;

public final class FeedPage {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final GalaxyFeedAdapter adapter;
    public final PullToRefreshLayout refreshLayout;
    public final FeedAdapterModel mixHelper;
    public final TextView hintView;
    public final ProgressBar progressBar;
    public final String tag;
    /**
     * Starts empty; this class never fills it.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Paging starts at page 1 with more data assumed to be available; nothing in this class
     * advances either value.
     */
    public int page = 1;
    public boolean hasMore = true;

    /**
     * i is extra bottom padding for the list, and view is an optional header placed above the
     * refresh layout (skipped when null).
     */
    public FeedPage(galaxy galaxy, String str, int i, View view) {
        int i2;
        this.tag = str;
        LinearLayout linearLayout = new LinearLayout(galaxy);
        this.root = linearLayout;
        linearLayout.setOrientation(1);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        if (view != null) {
            linearLayout.addView(view);
        }
        PullToRefreshLayout pullToRefreshLayout = new PullToRefreshLayout(galaxy, 0);
        this.refreshLayout = pullToRefreshLayout;
        // A height of 0 with weight 1 makes the refresh layout fill whatever height remains below
        // the header.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
        int scaledSizeDp = DeviceSizeUtil.getScaledSizeDp(galaxy);
        // The left and right margins both come from DeviceSizeUtil's scaled size, so the list is
        // inset evenly on both sides.
        layoutParams.setMargins(scaledSizeDp, ColorUtils.dipToPx(5), scaledSizeDp, 0);
        pullToRefreshLayout.setLayoutParams(layoutParams);
        pullToRefreshLayout.setMaxOverscrollDistanceDp(160.0f);
        pullToRefreshLayout.setRefreshIndicatorVisible(true);
        pullToRefreshLayout.setShowIndicatorForProgrammaticRefresh(true);
        pullToRefreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
        pullToRefreshLayout.setIndicatorColors(AccentColors.getAccentColor(), galaxy.emptyView);
        pullToRefreshLayout.setOnRefreshListener(new TaggedDispatcher(this, galaxy, (byte) 22));
        RecyclerView recyclerView2 = pullToRefreshLayout.getRecyclerView();
        this.recyclerView = recyclerView2;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(galaxy, 1, false);
        recyclerView2.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells the RecyclerView that adapter changes never alter its own size. A
        // null item animator means updates are applied without change animations.
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setItemAnimator(null);
        recyclerView2.setItemViewCacheSize(2);
        // View type 1 may keep up to 8 recycled views in the pool.
        recyclerView2.getRecycledViewPool().setMaxRecycledViews(1, 8);
        // Bottom padding i combined with clipToPadding false lets items draw into the padded area,
        // so the last item can still scroll fully into view above it.
        recyclerView2.setPadding(0, 0, 0, i);
        recyclerView2.setClipToPadding(false);
        recyclerView2.addOnScrollListener(new ProfileScrollListener(this, galaxy));
        GalaxyFeedAdapter galaxyFeedAdapter = new GalaxyFeedAdapter(this, galaxy);
        this.adapter = galaxyFeedAdapter;
        recyclerView2.setAdapter(galaxyFeedAdapter);
        // i2 is 0 on both branches. Below, it serves as the zero vertical padding of the hint and
        // as GradientDrawable shape 0.
        if ("mix".equals(str)) {
            i2 = 0;
            this.mixHelper = new FeedAdapterModel(recyclerView2, galaxy.extras, "mix",
                    new TopicIdExtractor(this, galaxy), new MixModeCondition(galaxy, (byte) 0));
        } else {
            i2 = 0;
            this.mixHelper = null;
        }
        TextView textView = new TextView(galaxy);
        // Gravity 49 is TOP | CENTER_HORIZONTAL, which places the 34dp-tall hint pill centered,
        // 10dp below the top of the overlay.
        CoordinatorLayout.LayoutParams marginParams = new CoordinatorLayout.LayoutParams(-2, ColorUtils.dipToPx(34));
        marginParams.gravity = 49;
        marginParams.topMargin = ColorUtils.dipToPx(10);
        textView.setLayoutParams(marginParams);
        textView.setGravity(17);
        textView.setPadding(ColorUtils.dipToPx(18), i2, ColorUtils.dipToPx(18), i2);
        textView.setTextColor(-1);
        textView.setTextSize(13.0f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 0 is RECTANGLE. A 17dp corner radius on a 34dp-tall view makes the short ends
        // fully round.
        gradientDrawable.setShape(i2);
        gradientDrawable.setColor(AccentColors.accentWithAlpha(204));
        gradientDrawable.setCornerRadius(ColorUtils.dipToPx(17));
        textView.setBackground(gradientDrawable);
        textView.setElevation(ColorUtils.dipToPx(6));
        // The hint starts transparent and GONE (8); other code must make it visible and raise its
        // alpha to show it.
        textView.setAlpha(0.0f);
        textView.setVisibility(8);
        this.hintView = textView;
        pullToRefreshLayout.overlayContainer.addView(textView);
        ProgressBar createProgressBar = ViewHelper.createProgressBar(galaxy);
        this.progressBar = createProgressBar;
        createProgressBar.setVisibility(8);
        CoordinatorLayout.LayoutParams marginParams2 = new CoordinatorLayout.LayoutParams(ColorUtils.dipToPx(38), ColorUtils.dipToPx(38));
        // Gravity 17 is CENTER, so the 38dp spinner sits in the middle of the overlay.
        marginParams2.gravity = 17;
        createProgressBar.setLayoutParams(marginParams2);
        pullToRefreshLayout.overlayContainer.addView(createProgressBar);
        // The refresh layout is added last, so the header, if any, stays above it in the vertical
        // root.
        linearLayout.addView(pullToRefreshLayout);
    }
}
