/*
 * Reacts to scroll state changes from the owner's bottom bar. When scrolling becomes idle while
 * the refresh toggle is shown and no scroll is pending, it takes the current list back to the top.
 * It marks the scroll as pending, expands app bars up the parent chain and starts a smooth scroll.
 * If the list is still idle after that, it jumps straight to position 0 and posts the toggler's
 * task on the next animation frame.
 */
package app.galaxy.ui;

import app.ui2.StaggeredSpanUtil;

import app.ui.compat.TaskRunnable;
import com.google.android.material.appbar.AppBarLayout;
import app.badge.Marker;

import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ScrollToTopListener implements Marker {
    public final GalaxyBottomBar owner;

    public ScrollToTopListener(GalaxyBottomBar owner) {
        this.owner = owner;
    }

    public void onScrollStateChanged(int newState) {
        // 0 is the idle scroll state.
        if (newState == 0) {
            RefreshHomeToggler tabScroller = this.owner.tabScroller;
            if (tabScroller.refreshShown && tabScroller.recyclerProvider != null && !tabScroller.scrollPending) {
                RecyclerView recycler = tabScroller.recyclerProvider.getRecyclerView();
                // Any ongoing fling is stopped first, so the new scroll starts from rest.
                recycler.stopScroll();
                // The flag is set before scrolling, so repeated idle events do not start another
                // scroll.
                tabScroller.scrollPending = true;
                // Expand every app bar found in the enclosing action bar holders
                ViewParent vp = recycler.getParent();
                while (vp != null) {
                    if (vp instanceof CoordinatorLayout) {
                        CoordinatorLayout container = (CoordinatorLayout) vp;
                        for (int i = 0; i < container.getChildCount(); i++) {
                            View child = container.getChildAt(i);
                            if (child instanceof AppBarLayout) {
                                ((AppBarLayout) child).setExpanded(true, false);
                            }
                        }
                    }
                    vp = vp.getParent();
                }
                // Scrolls up by the larger of the view height and the current offset over 320 ms.
                // For example, an offset of 5000 px in an 1800 px view scrolls up 5000 px.
                recycler.smoothScrollBy(0, -Math.max(recycler.getHeight(), recycler.computeVerticalScrollOffset()), new DecelerateInterpolator(), 320);
                // If the state is still idle right after starting the smooth scroll, the code
                // falls back to an immediate jump to position 0 with offset 0.
                if (recycler.getScrollState() == 0) {
                    TaskRunnable task = tabScroller.scrollRunnable;
                    if (tabScroller.recyclerProvider != null) {
                        RecyclerView recycler2 = tabScroller.recyclerProvider.getRecyclerView();
                        StaggeredSpanUtil.scrollToPositionWithOffset(recycler2.getLayoutManager(), 0, 0);
                        // The task is removed before posting, so at most one copy stays queued.
                        recycler2.removeCallbacks(task);
                        recycler2.postOnAnimation(task);
                    }
                }
            }
        }
    }
}
