/*
 * Android view that hosts a pull-to-refresh layout. Its RecyclerView shows a grid fed by one
 * combined adapter, with headerItem first and footerItem second. Its mutable fields for layout
 * lock, column mode, loading, error and can-load-more are shared with the two LoadMoreChecker
 * runnables, which read them when they run. Attaching registers the preferences listener and posts
 * the span-count runnable. Detaching unregisters the listener, removes both runnables and marks
 * the view detached.
 */
package app.vote;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActivityHolder;
import app.adapter.MultiTypeAdapter;
import app.adapter.ScrollLoadListener;
import app.adapter.UiEventConsumer;
import app.callbacks2.ActionDispatcher;
import app.typelib.DrawableFactory;
import app.insets.WindowInsetsWatcher;
import app.login.LayoutChangeListener;
import app.media2.ImageLoader;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.theme.ColorUtils;
import app.ui2.DeviceSizeUtil;
import app.ui2.StaggeredSpanUtil;
import app.ui3.OrientationUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import java.util.LinkedHashMap;

public final class RefreshRecyclerLayout extends FrameLayout {
    public final VotePresenter viewModel;
    /**
     * The colours are signed ARGB ints; the accent and secondary colours tint the refresh
     * indicator.
     */
    public final int cardColor;
    public final int textColor;
    public final int accentColor;
    public final int secondaryColor;
    public final PullToRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    /**
     * The load-more check compares this adapter's item count against the furthest visible
     * position.
     */
    public final MultiTypeAdapter headerItem;
    public final ActivityHolder footerItem;
    public final int columnCount;
    public final SharedPreferences settings;
    public final LoadMoreChecker layoutRunnable;
    public final PreferenceChangeListener prefsListener;
    public final LoadMoreChecker loadMoreRunnable;
    public final WindowInsetsWatcher composeView;
    public final ImageLoader photoLoader;
    public final LinkedHashMap itemCache;

    /**
     * While this is true, the span-count runnable does nothing.
     */
    public boolean layoutLocked;
    public boolean singleColumn;
    /**
     * The load-more check requests no page while any of these holds: an error is set, a load is
     * running, or canLoadMore is false.
     */
    public String errorMessage;
    public boolean isLoading;
    public boolean hasLoadedOnce;
    public boolean canLoadMore;
    public VoteEligibility voteStatus;
    public boolean pendingRefresh;
    /** True once detached from the window; a list update arriving then is not applied. */
    public boolean detached;
    /** The saved scroll position, restored once on the first non-empty list. */
    public int pendingPosition;
    public boolean positionRestored;

    public RefreshRecyclerLayout(Context context, VotePresenter viewModel) {
        super(context);
        this.viewModel = viewModel;
        this.cardColor = -658449;
        this.textColor = -7171172;
        this.accentColor = -1251883;
        this.secondaryColor = -15131872;

        this.refreshLayout = new PullToRefreshLayout(context, 0);
        // The RecyclerView comes from refreshLayout, so refreshLayout must exist before any list
        // setup below.
        this.recyclerView = refreshLayout.getRecyclerView();
        this.photoLoader = ImageLoader.getInstance(context);
        this.itemCache = new LinkedHashMap();
        this.headerItem = new MultiTypeAdapter(this);
        this.footerItem = new ActivityHolder(this, (byte) 3);
        this.columnCount = viewModel.selectedIndex;
        // The presenter's saved scroll position, restored on the first non-empty list.
        this.pendingPosition = viewModel.selectedIndex;
        // Mode 0 is private mode. The listener on this preferences file is registered only while
        // the view is attached.
        this.settings = context.getSharedPreferences("Setting", 0);
        this.layoutRunnable = new LoadMoreChecker(this, (byte) 0);
        this.prefsListener = new PreferenceChangeListener(this, (byte) 0);
        this.composeView = OrientationUtils.createClickDetector(this, new UiEventConsumer(this, (byte) 4));
        this.loadMoreRunnable = new LoadMoreChecker(this, (byte) 1);

        // Pull-to-refresh setup
        refreshLayout.setMaxOverscrollDistanceDp(160f);
        // The indicator shows for user pulls but not for refreshes started from code.
        refreshLayout.setRefreshIndicatorVisible(true);
        refreshLayout.setShowIndicatorForProgrammaticRefresh(false);
        refreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
        refreshLayout.setIndicatorColors(accentColor, secondaryColor);
        refreshLayout.setOnRefreshListener(new ActionDispatcher(this, (byte) 13));
        // Both -1 values mean MATCH_PARENT, so the refresh layout fills this view.
        addView(refreshLayout, new FrameLayout.LayoutParams(-1, -1));

        // RecyclerView configuration
        int inset = DeviceSizeUtil.getScaledSizeDp(context) - ColorUtils.dipToPx(6);
        // The side inset is the scaled size minus 6dp in pixels, floored at 0: 40 minus 18 gives
        // 22, and 12 minus 18 gives 0.
        if (inset < 0) inset = 0;
        recyclerView.setPadding(inset, ColorUtils.dipToPx(12), inset, ColorUtils.dipToPx(16));
        // With clipping off, items draw into the 12dp top and 16dp bottom padding while scrolling.
        recyclerView.setClipToPadding(false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setItemAnimator(null);
        // View types are not isolated, so the header and footer adapters share one view-type space
        // and must not reuse an id for different layouts.
        ActivityHolder adapter = new ActivityHolder(
                new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                new RecyclerView.Adapter[]{headerItem, footerItem});
        recyclerView.setAdapter(adapter);
        // The grid starts with two columns; the posted span-count runnable may later switch to the
        // session column count.
        StaggeredSpanUtil.setSpanCount(recyclerView, 2, ColorUtils.dipToPx(16));
        recyclerView.addOnScrollListener(new ScrollLoadListener(this, (byte) 3));
        addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 1));
    }

    public static GradientDrawable createRoundedBackground(int color, int dp) {
        GradientDrawable bg = DrawableFactory.create(color);
        bg.setCornerRadius(ColorUtils.dipToPx(dp));
        return bg;
    }

    /**
     * sizeSp goes through setTextSize(float), which uses sp units. Turning font padding off drops
     * the extra space above and below the text.
     */
    public final TextView createTextView(int color, float sizeSp) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sizeSp);
        tv.setTextColor(color);
        tv.setIncludeFontPadding(false);
        return tv;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        settings.registerOnSharedPreferenceChangeListener(prefsListener);
        View list = recyclerView;
        // Removing before posting keeps at most one span update queued after repeated attaches.
        list.removeCallbacks(layoutRunnable);
        list.post(layoutRunnable);
    }

    @Override
    public final void onDetachedFromWindow() {
        settings.unregisterOnSharedPreferenceChangeListener(prefsListener);
        View list = recyclerView;
        // Both queued runnables are dropped so that neither runs against a detached view.
        list.removeCallbacks(layoutRunnable);
        list.removeCallbacks(loadMoreRunnable);
        detached = true;
        super.onDetachedFromWindow();
    }
}
