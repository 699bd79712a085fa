/*
 * Each nested-scroll hook asks isContentScrollable whether the scaffold's scroll target, or an
 * inner nested target, can still scroll up. The nestedScrolled flag spans one gesture:
 * onStartNestedScroll seeds it, pre-scroll and scroll set it whenever content can scroll up, and
 * onStopNestedScroll reads it and then clears it.
 */
package app.largetitle;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBar 的 Behavior：内容还能向上滚时不把向下的滚动交给 AppBar；
 * 嵌套滚动期间内容曾能向上滚、结束时已不能时调用 {@link LargeTitleScaffold#tryCollapse()}。
 */
public final class ScaffoldBehavior extends AppBarLayout.Behavior {

    /**
     * This flag is cleared at every onStopNestedScroll, so each gesture starts fresh.
     */
    public boolean nestedScrolled;
    public final LargeTitleScaffold scaffold;

    public ScaffoldBehavior(LargeTitleScaffold scaffold) {
        this.scaffold = scaffold;
    }

    /** 滚动目标或嵌套滚动的 target 能向上滚时返回 true。 */
    public final boolean isContentScrollable(View target) {
        // A nested target other than the scroll target, such as an inner list, also counts; the
        // identity check avoids testing the same view twice.
        var scrollView = scaffold.scrollTarget;
        return scrollView.canScrollVertically(-1) || (target != scrollView && target.canScrollVertically(-1));
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                       View directTargetChild, View target,
                                       int axes, int type) {
        // The flag is seeded only when super accepts the nested scroll; when it declines,
        // nestedScrolled keeps its prior value.
        boolean res = super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
        if (res) {
            nestedScrolled = isContentScrollable(target);
        }
        return res;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        // The flag is read before it is reset, so the next gesture cannot inherit it, and
        // tryCollapse runs after super has finished handling the stop.
        boolean shouldSnap = nestedScrolled && !isContentScrollable(target);
        nestedScrolled = false;
        if (shouldSnap) scaffold.tryCollapse();
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        boolean canScroll = isContentScrollable(target);
        if (canScroll) nestedScrolled = true;
        // 内容还能向上滚时，向下的滚动不交给 AppBar
        if (dy < 0 && canScroll) return;
        // Upward scrolls, and any scroll once the content sits at its top, fall through to the
        // base behavior, which may move the app bar.
        super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type, int[] consumed) {
        boolean canScroll = isContentScrollable(target);
        if (canScroll) nestedScrolled = true;
        // 内容还能向上滚时，未消费的向下滚动不交给 AppBar
        if (dyUnconsumed < 0 && canScroll) return;
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }
}
