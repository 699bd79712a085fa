/*
 * Wraps a pull-to-refresh list with a centred spinner and a centred message view, and shows
 * loading, error, empty and load-more states for it. showState stores the state in public fields,
 * sets the centred views' visibility and text, and refreshes FooterAdapter, which reads the same
 * fields to decide whether a spinner or retry row follows the content. checkLoadMore calls
 * loadMoreAction near the end of the list when no load, error or end of data blocks it.
 */
package app.theme;

import kotlin.jvm.functions.Function0;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.ScrollLoadListener;
import app.base.BaseActivity;
import app.callbacks2.ActionDispatcher;
import app.login.LayoutChangeListener;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.ui2.DeviceSizeUtil;
import app.ui2.StaggeredSpanUtil;
import app.ui2.ViewHelper;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;


public final class StateLayout extends FrameLayout {
    public static final int DEFAULT_MODE = 0;

    public final Function0 loadMoreAction;
    public final Function0 retryAction;
    public final TextView errorView;
    public final ProgressBar progressBar;
    public final PullToRefreshLayout refreshLayout;
    public final FooterAdapter footerAdapter;
    public boolean canLoadMore;
    public String errorMessage;
    public boolean loading;
    public boolean contentVisible;
    /**
     * True only while a load runs under an active pull-to-refresh indicator, so neither centred
     * nor footer spinner duplicates it.
     */
    public boolean indicatorHidden;

    public StateLayout(BaseActivity context, int footerColor, int accentColor, RecyclerView.Adapter contentAdapter, Function0 retryAction, Function0 loadMoreAction) {
        super(context);
        this.retryAction = retryAction;
        this.loadMoreAction = loadMoreAction;
        this.refreshLayout = new PullToRefreshLayout(context, DEFAULT_MODE);
        this.progressBar = ViewHelper.createProgressBar(context);
        TextView errorView = new TextView(context);
        errorView.setTextSize(14F);
        errorView.setTextColor(footerColor);
        errorView.setGravity(Gravity.CENTER);
        errorView.setPadding(ColorUtils.dipToPx(24), ColorUtils.dipToPx(16), ColorUtils.dipToPx(24), ColorUtils.dipToPx(16));
        this.errorView = errorView;
        // Starts true, so the footer row stays empty until showState passes false.
        this.contentVisible = true;
        this.footerAdapter = new FooterAdapter(this, footerColor);
        PullToRefreshLayout refreshLayout = this.refreshLayout;
        refreshLayout.setMaxOverscrollDistanceDp(160F);
        refreshLayout.setRefreshIndicatorVisible(true);
        refreshLayout.setShowIndicatorForProgrammaticRefresh(false);
        refreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
        refreshLayout.setIndicatorColors(AccentColors.getAccentColor(), accentColor);
        refreshLayout.setOnRefreshListener(new ActionDispatcher(this, (byte) 25));
        addView(refreshLayout, new LayoutParams(-1, -1));
        int scaledSizeDp = DeviceSizeUtil.getScaledSizeDp(context);
        getRecycler().setPadding(scaledSizeDp, ColorUtils.dipToPx(10), scaledSizeDp, ColorUtils.dipToPx(20));
        getRecycler().setClipToPadding(false);
        getRecycler().setVerticalScrollBarEnabled(false);
        getRecycler().setHorizontalScrollBarEnabled(false);
        // Content rows come first and the footer row last. View types are not isolated, so the
        // footer's type 2 must not clash with a content type.
        getRecycler().setAdapter(new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), new RecyclerView.Adapter[]{contentAdapter, footerAdapter}));
        // 17 is Gravity.CENTER.
        addView(progressBar, new LayoutParams(ColorUtils.dipToPx(24), ColorUtils.dipToPx(24), 17));
        addView(errorView, new LayoutParams(-1, -2, 17));
        errorView.setVisibility(View.GONE);
        getRecycler().addOnScrollListener(new ScrollLoadListener(this, (byte) 4));
        addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 2));
    }

    public final void showState(boolean loading, boolean contentVisible, boolean canLoadMore, String errorMessage, String emptyText) {
        boolean hideIndicator = true;
        this.loading = loading;
        this.contentVisible = contentVisible;
        this.canLoadMore = canLoadMore;
        this.errorMessage = errorMessage;
        PullToRefreshLayout refreshLayout = this.refreshLayout;
        if (!loading) {
            // Ending the refresh first means indicatorHidden can be true only for a load under
            // pull-to-refresh.
            refreshLayout.setRefreshing(false);
        }
        if (!(loading && refreshLayout.refreshing)) {
            hideIndicator = false;
        }
        this.indicatorHidden = hideIndicator;
        // For example, loading with contentVisible true shows the centred spinner unless the
        // refresh indicator is already spinning.
        int progressVisibility = (loading && contentVisible && !hideIndicator) ? View.VISIBLE : View.GONE;
        progressBar.setVisibility(progressVisibility);
        // Shown when not loading and contentVisible is true, holding the error with a retry prompt
        // or else emptyText.
        int errorVisibility = (!loading && contentVisible) ? View.VISIBLE : View.GONE;
        TextView errorView = this.errorView;
        errorView.setVisibility(errorVisibility);
        errorView.setText(errorMessage != null ? errorMessage + "\n点击重试" : emptyText);
        if (errorMessage != null) {
            errorView.setOnClickListener(new ClickHandler(this, (byte) 0));
        } else {
            errorView.setOnClickListener((View.OnClickListener) null);
        }
        // The footer's item count depends on the fields just set, so it must be re-read.
        footerAdapter.notifyDataSetChanged();
        if (progressBar.getVisibility() == View.VISIBLE) {
            ViewHelper.postWithView(progressBar, this);
        }
        if (errorView.getVisibility() == View.VISIBLE) {
            ViewHelper.postWithView(errorView, this);
        }
        getRecycler().post(new RunnableTask(this, (byte) 0));
    }

    public final void checkLoadMore() {
        if (isAttachedToWindow() && !this.loading && this.canLoadMore && this.errorMessage == null) {
            int maxPosition = StaggeredSpanUtil.getMaxPosition(getRecycler().getLayoutManager());
            // Only load more once the last visible item is within four items of the end.
            if (getRecycler().canScrollVertically(1)) {
                RecyclerView.Adapter adapter = getRecycler().getAdapter();
                // The count comes from the ConcatAdapter and includes the footer row. For example,
                // 30 rows with maxPosition 25 returns, while 26 loads. A list that cannot scroll
                // down skips this check and loads at once.
                if ((adapter != null ? adapter.getItemCount() : 0) - 4 > maxPosition) {
                    return;
                }
            }
            loadMoreAction.invoke();
        }
    }

    public final RecyclerView getRecycler() {
        return refreshLayout.getRecyclerView();
    }

    public final PullToRefreshLayout getRefresh() {
        return refreshLayout;
    }

}
