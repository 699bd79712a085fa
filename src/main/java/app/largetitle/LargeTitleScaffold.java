/*
 * Builds a collapsing large-title screen around a supplied content view. A full-size
 * CoordinatorLayout holds that content plus an AppBarLayout, which ToolbarHelper creates from an
 * ActionButtonManager config. The constructor derives the status bar height, the collapsed and
 * expanded heights and the padding from the config. It then installs ScaffoldBehavior and a scroll
 * listener on the scroll target. For non-RecyclerView targets, a ScrollChangedDispatcher calls
 * onContentScrolled, which calls tryCollapse when the content returns to its top; ScaffoldBehavior
 * also calls tryCollapse when a nested scroll ends. tryCollapse posts collapseAction to the app
 * bar and sets scrollPosted, and while that flag is true it posts nothing more.
 */
package app.largetitle;

import Logs.Logger2;

import app.profile.AppBarOffsetListener;

import app.ui2.DimensionUtil;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import app.adapter.ScrollLoadListener;
import app.insets.WindowInsetsWatcher;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** 可折叠大标题支架。 */
public final class LargeTitleScaffold {

    // ---------- 布局与视图 ----------

    public final AppBarLayout appBarLayout;
    public final ViewGroup contentContainer;
    public final CoordinatorLayout coordinator;
    /**
     * These are the left, right and bottom padding that setTopPadding applies to the scroll
     * target, taken from config.toolbarHeight, contentPadding and contentMargin.
     */
    public final int paddingStart, paddingEnd, paddingBottom;
    /**
     * paddingTop is the initial top inset: status bar plus the taller of the collapsed and
     * expanded heights plus config.minTitleSize. maxHeight instead uses the collapsed toolbar
     * height, which already includes the status bar.
     */
    public final int paddingTop, maxHeight;
    public final View scrollTarget;
    public final AppBarOffsetListener offsetListener;
    public final ScrollStateRunnable collapseAction;

    // ---------- 状态位 ----------

    public boolean canScrollUp;
    /**
     * scrollPending marks a RecyclerView collapse attempt waiting for the list to come to rest.
     * While scrollPosted is true, tryCollapse returns without posting.
     */
    public boolean scrollPending, scrollPosted;
    public boolean suppressed;
    /**
     * tryCollapse returns immediately while this field is 0.
     */
    public int titleColor;

    // ---------- 事件监听器 ----------

    public ScrollLoadListener recyclerScrollListener;
    public ScrollChangedDispatcher scrollChangedListener;
    public WindowInsetsWatcher fadeAnimator;

    // ---------- 构建 ----------

    public LargeTitleScaffold(LargeTitleConfig config) {
        AppCompatActivity activity = config.activity;

        // When collapsible is false, the coordinator background uses the app background color
        // resource instead of config.scrimColor.
        var scrimColor = config.collapsible ? config.scrimColor
                : activity.getColor(R.color.Software_background);
        var titleColor = config.hasExtraFlag ? config.maxTitleSize
                : activity.getColor(R.color.Software_text);
        // A negative collapsedState means the height is looked up from the platform's
        // status_bar_height dimen. getIdentifier returns 0 when that resource is missing, which
        // yields 0.
        var statusBarHeight = config.collapsedState;
        if (statusBarHeight < 0) {
            var statusBarHeightResId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = statusBarHeightResId > 0 ? activity.getResources().getDimensionPixelSize(statusBarHeightResId) : 0;
        }

        // Non-positive config values fall back to 56dp collapsed and 110dp expanded. With those
        // defaults minHeight is 110dp, and toolbarHeight is 56dp plus the status bar.
        var collapsedHeight = config.appBarHeight > 0 ? config.appBarHeight
                : DimensionUtil.dpToPx(56);
        var expandedHeight = config.expandedHeightDp > 0 ? config.expandedHeightDp
                : DimensionUtil.dpToPx(110);
        var minHeight = Math.max(collapsedHeight, expandedHeight);
        var toolbarHeight = collapsedHeight + statusBarHeight;

        // ---------- 外层容器 ----------

        coordinator = new CoordinatorLayout(activity);
        // Both dimensions are MATCH_PARENT (-1). fitsSystemWindows is off because the status bar
        // height is added manually, through appBarConfig.statusBarHeight and the top padding.
        coordinator.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        coordinator.setFitsSystemWindows(false);
        coordinator.setBackgroundColor(scrimColor);

        // ---------- 内容容器 ----------

        contentContainer = config.scaffoldContainer;
        // The content needs CoordinatorLayout.LayoutParams for the coordinator to lay it out, and
        // it is added before ToolbarHelper builds the app bar.
        contentContainer.setLayoutParams(new CoordinatorLayout.LayoutParams(-1, -1));
        coordinator.addView(contentContainer);

        // ---------- AppBar 配置 ----------

        var actionManager = new ActionButtonManager();
        var appBarConfig = actionManager.config;
        appBarConfig.title = config.title;
        appBarConfig.titleEnabled = true;
        appBarConfig.statusBarHeight = statusBarHeight;
        appBarConfig.navigationIconPadding = config.iconPadding;
        // The scrims are zeroed, and one titleColor is shared by the expanded title, the collapsed
        // title and the navigation icon, so the title keeps one color through the collapse.
        appBarConfig.defaultScrimColor = 0;
        appBarConfig.minHeight = minHeight;
        appBarConfig.titleStyle = config.titleStyle;
        appBarConfig.expandedMarginStart = config.titleMarginStart;
        appBarConfig.expandedMarginEnd = config.titleMarginEnd;
        appBarConfig.expandedTextColor = titleColor;
        appBarConfig.collapsedTextColor = titleColor;
        // The scroll target is config.contentContainer when given, otherwise the scaffold
        // container; the scrollTarget field below makes the same choice.
        appBarConfig.scrollTarget = config.contentContainer != null ? config.contentContainer : contentContainer;
        appBarConfig.collapsedMarginEnd = 0;
        appBarConfig.contentPadding = 0;
        appBarConfig.collapsedHeight = collapsedHeight;
        appBarConfig.scrimColor = 0;
        appBarConfig.navigationIconColor = titleColor;
        appBarConfig.enabled = config.enabled;
        appBarConfig.collapsible = true;
        appBarConfig.scrimMaxHeight = toolbarHeight;
        actionManager.setLayoutOption(config.layoutOption);
        // maxLines is never below -1, and scrollRange is always 0.
        appBarConfig.maxLines = Math.max(-1, config.defaultColor);
        appBarConfig.scrollRange = Math.max(0, 0);
        if (config.navigationClickListener != null) {
            appBarConfig.navigationClickListener = config.navigationClickListener;
        }
        // Each entry is cast to DialogButtonModel, so any other type in config.actions throws
        // ClassCastException.
        for (Object action : config.actions) {
            actionManager.addButton((DialogButtonModel) action);
        }

        // ---------- 创建 Toolbar ----------

        var toolbar = ToolbarHelper.createCollapsibleAppBar(activity, coordinator, actionManager.validate());
        toolbar.setBackgroundColor(0); // Toolbar 透明
        toolbar.setNavigationContentDescription("返回");

        // Toolbar 的父视图须为 ScrimHolder，且其父视图须为 AppBar
        var osNavigationContent = toolbar.getParent();
        var appTitleBar = (osNavigationContent instanceof CollapsingToolbarLayout)
                ? (CollapsingToolbarLayout) osNavigationContent : null;
        if (appTitleBar == null || !(appTitleBar.getParent() instanceof AppBarLayout)) {
            Logger2.fail("LargeTitleScaffold 需要可折叠的 AppBarLayout");
        }
        // The collapsing layout and the app bar are made transparent with zero elevation, so the
        // coordinator's background shows through and no shadow edge is drawn.
        appTitleBar.setBackgroundColor(0);
        appBarLayout = (AppBarLayout) appTitleBar.getParent();
        appBarLayout.setFitsSystemWindows(false);
        appBarLayout.setBackgroundColor(0);
        appBarLayout.setElevation(0f);

        // ---------- 滚动目标与收起监听 ----------

        scrollTarget = config.contentContainer != null ? config.contentContainer : contentContainer;
        // A single runnable is created here and reused for every post from tryCollapse.
        collapseAction = new ScrollStateRunnable(this, (byte) 0);

        // The behavior holds this scaffold so it can test the scroll target and call tryCollapse.
        // The cast on the next line assumes the app bar already carries
        // CoordinatorLayout.LayoutParams.
        var behavior = new ScaffoldBehavior(this);
        behavior.setDragCallback(new ScrollTopChecker(this));
        ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).setBehavior(behavior);

        // ---------- 折叠高度 ----------

        paddingStart = config.toolbarHeight;
        paddingEnd = config.contentPadding;
        paddingBottom = config.contentMargin;
        maxHeight = toolbarHeight + config.minTitleSize;
        // The top padding reserves room for the expanded bar, for example a 24dp status bar +
        // 110dp + a minTitleSize of 0 gives 134dp, so content starts below the large title.
        setTopPadding(paddingTop = statusBarHeight + minHeight + config.minTitleSize);

        // ---------- 收起触发 ----------

        offsetListener = new AppBarOffsetListener(this, (byte) 4);
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        // canScrollUp is seeded now, so the first scroll event compares against the real starting
        // position instead of false.
        canScrollUp = scrollTarget.canScrollVertically(-1);
        // A RecyclerView gets an OnScrollListener. Any other view is watched through the
        // ViewTreeObserver scroll-changed callback, which fires for scrolls anywhere in that view
        // tree.
        if (scrollTarget instanceof RecyclerView) {
            var recycler = (RecyclerView) scrollTarget;
            recyclerScrollListener = new ScrollLoadListener(this, (byte) 15);
            recycler.addOnScrollListener(recyclerScrollListener);
        } else {
            scrollChangedListener = new ScrollChangedDispatcher(this, (byte) 0);
            scrollTarget.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }

        // Only with a positive scrollThresholdDp does the scaffold build a LayoutHeightConsumer
        // with the collapsing layout's current scroll flags and both heights. It wraps that
        // consumer in a WindowInsetsWatcher on the scroll target and calls dispatchConfigChange
        // once right away.
        if (config.scrollThresholdDp > 0) {
            var appBarScrollFlags = ((AppBarLayout.LayoutParams) appTitleBar.getLayoutParams()).getScrollFlags();
            var activeWidthAdjuster = new LayoutHeightConsumer(this, config, activity, appTitleBar, collapsedHeight, minHeight, appBarScrollFlags);
            fadeAnimator = new WindowInsetsWatcher(scrollTarget,
                    false, activeWidthAdjuster);
            fadeAnimator.dispatchConfigChange();
        }
    }

    // ---------- 收起 ----------

    /** 设置滚动目标的 padding，与当前值相同时跳过。 */
    public final void setTopPadding(int paddingTop) {
        // Left, right and bottom always come from the final fields, so the check passes only when
        // the top matches and nothing else has changed the padding.
        if (scrollTarget.getPaddingLeft() == paddingStart
                && scrollTarget.getPaddingTop() == paddingTop
                && scrollTarget.getPaddingRight() == paddingEnd
                && scrollTarget.getPaddingBottom() == paddingBottom)
            return;
        scrollTarget.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    /**
     * Jumps the scroll target to its top without animation. With a LinearLayoutManager, item 0 is
     * placed at the start edge rather than merely made visible, and a RecyclerView without a
     * layout manager is left alone. Other views keep their horizontal scroll and reset vertical
     * scroll to 0.
     */
    public final void scrollToTop() {
        if (scrollTarget instanceof RecyclerView) {
            var recycler = (RecyclerView) scrollTarget;
            var lm = recycler.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                ((LinearLayoutManager) lm).scrollToPositionWithOffset(0, 0);
            } else if (lm != null) {
                // 其他 LayoutManager：滚到第 0 项
                recycler.scrollToPosition(0);
            }
        } else
            scrollTarget.scrollTo(scrollTarget.getScrollX(), 0);
    }

    /**
     * Detects the moment the content arrives at its top. wasAtTop is true only when the previous
     * value was able to scroll up and the current one is not, so scrolling mid-list or staying at
     * the top triggers nothing. Being able to scroll up clears scrollPending.
     */
    public final void onContentScrolled() {
        boolean canScrollUp = scrollTarget.canScrollVertically(-1);
        var wasAtTop = this.canScrollUp && !canScrollUp;
        this.canScrollUp = canScrollUp;
        if (canScrollUp)
            scrollPending = false;
        if (wasAtTop)
            tryCollapse();
    }

    /**
     * For a RecyclerView it marks a pending attempt, stops a settling fling and continues only if
     * the list is then idle and still unable to scroll up. Other targets go straight to posting
     * unless suppressed or already posted.
     */
    public final void tryCollapse() {
        if (suppressed || titleColor == 0)
            return;
        if (scrollTarget instanceof RecyclerView) {
            var recycler = (RecyclerView) scrollTarget;
            scrollPending = true;
            if (recycler.getScrollState() == 2) // 惯性滚动中
                recycler.stopScroll();
            if (!scrollPending || recycler.getScrollState() != 0) // 0：静止
                return;
            scrollPending = false;
            if (recycler.canScrollVertically(-1) || suppressed || scrollPosted)
                return;
        } else if (suppressed || scrollPosted) {
            return;
        }
        // The flag is set before posting, so every call until it is reset returns early and at
        // most one collapseAction is queued from here.
        scrollPosted = true;
        appBarLayout.post(collapseAction);
    }

}
