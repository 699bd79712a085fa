/*
 * Watches touches on the pager's inner RecyclerView and, after a horizontal drag, hands the
 * release to a posted SetPageTask that springs the pager to a chosen page. DOWN raises the pager's
 * entry in PagerUtils.dragCounts, so a SetPageTask queued by an earlier release sees a stale
 * generation and does nothing. DOWN also cancels any running spring or fake drag. MOVE decides
 * once per gesture whether the drag is horizontal and controls ancestor interception. UP picks the
 * page from scroll offset and velocity, and both UP and CANCEL release the parent and the
 * VelocityTracker.
 */
package app.order;

import androidx.viewpager2.widget.ViewPager2;

import androidx.recyclerview.widget.RecyclerView;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewParent;


import java.util.WeakHashMap;

/**
 * Touch listener for the RecyclerView inside a ContentPager that settles the pager
 * on a page with a spring animation after a horizontal drag.
 */
public final class SwipeTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public float downX;
    public float downY;
    /**
     * Obtained on DOWN and recycled on UP or CANCEL; it is null between gestures, so later uses
     * check it first.
     */
    public VelocityTracker velocityTracker;
    /**
     * Becomes true on the first MOVE past the slop with a dominant horizontal axis, and stays true
     * until UP or CANCEL.
     */
    public boolean dragging;
    public final ViewPager2 pager;
    public final int touchSlop;
    /**
     * In pixels per second; a release at least this fast in either direction picks the page as a
     * fling.
     */
    public final int minFlingVelocity;

    public SwipeTouchListener(ViewPager2 pager, int touchSlop, int minFlingVelocity) {
        this.pager = pager;
        this.touchSlop = touchSlop;
        this.minFlingVelocity = minFlingVelocity;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        switch (event.getActionMasked()) {
            // A new generation makes any SetPageTask still queued from the previous release
            // obsolete; a missing count counts as 0, so the first touch stores 1.
            case 0:
                WeakHashMap<ViewPager2, Integer> map = PagerUtils.dragCounts;
                Integer count = (Integer) map.get(this.pager);
                map.put(this.pager, (count == null ? 0 : count) + 1);
                PagerUtils.cancelAnimation(this.pager);
                recyclerView.stopScroll();
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                this.velocityTracker = VelocityTracker.obtain();
                this.velocityTracker.addMovement(event);
                this.downX = event.getX();
                this.downY = event.getY();
                this.dragging = false;
                // Returning false leaves the DOWN to the RecyclerView's own handling.
                return false;
            case 1:
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(event);
                }
                // In right-to-left layout no snap is scheduled and the release is not intercepted.
                boolean shouldSnap = this.dragging && this.pager.getLayoutDirection() != 1;
                if (shouldSnap) {
                    float velocityX = 0;
                    if (this.velocityTracker != null) {
                        // Units of 1000 give pixels per second, the same unit as minFlingVelocity.
                        this.velocityTracker.computeCurrentVelocity(1000);
                        velocityX = this.velocityTracker.getXVelocity(event.getPointerId(0));
                    }
                    RecyclerView.Adapter adapter = this.pager.getAdapter();
                    int totalPages = adapter == null ? 0 : adapter.getItemCount();
                    int targetPage = 0;
                    if (totalPages != 0) {
                        int pagerWidth = this.pager.getWidth();
                        if (pagerWidth <= 0) {
                            targetPage = this.pager.getCurrentItem();
                        } else {
                            // Scroll position measured in pages; for example, width 1000 and a
                            // scroll offset of 1350 px give 1.35.
                            float offset = (float) PagerUtils.computeScrollOffset(this.pager, pagerWidth) / pagerWidth;
                            int page;
                            if (Math.abs(velocityX) >= ((float) this.minFlingVelocity)) {
                                // A fling rounds toward its direction: at 1.35, a leftward
                                // (negative) velocity gives ceil(1.349) = 2 and a rightward one
                                // gives floor(1.351) = 1. The 0.001 margin keeps an offset a hair
                                // past a whole page, such as 2.0005, from counting as the next
                                // page.
                                page = (int) (velocityX < 0 ? Math.ceil((double) (offset - 0.001f)) : Math.floor((double) (offset + 0.001f)));
                            } else {
                                // Slower releases snap to the nearest page, so 1.35 gives 1 and
                                // 1.5 gives 2.
                                page = Math.round(offset);
                            }
                            targetPage = Math.max(0, Math.min(page, totalPages - 1));
                        }
                    }
                    long eventTime = event.getEventTime();
                    // This is the generation stored by this gesture's DOWN; the task acts only if
                    // no new DOWN arrives before it runs.
                    Integer gen = PagerUtils.dragCounts.get(this.pager);
                    int generation = (gen == null) ? 0 : gen;
                    
                    // SetPageTask rechecks the generation, starts the fake drag and spring with
                    // this velocity, retries beginFakeDrag up to twice, and then falls back to
                    // setPageWithRetry.
                    this.pager.post(new SetPageTask(
                            generation,
                            this.pager,
                            recyclerView,
                            velocityX,
                            eventTime,
                            targetPage,
                            0
                    ));
                }
                ViewParent parent = this.pager.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                this.dragging = false;
                // Returning true on a snapped release makes the RecyclerView pass the UP to this
                // listener instead of handling it itself.
                return shouldSnap;
            case 2:
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(event);
                }
                if (this.dragging != true) {
                    float diffX = Math.abs(event.getX() - this.downX);
                    float diffY = Math.abs(event.getY() - this.downY);
                    // The horizontal move must pass the slop and exceed 1.2 times the vertical
                    // move: 30 px across with 20 px down qualifies (30 > 24), but 30 across with
                    // 26 down does not (31.2).
                    this.dragging = diffX > ((float) this.touchSlop) && diffX > diffY * 1.2f;
                }
                if (this.dragging == true) {
                    float deltaX = event.getX() - this.downX;
                    ViewParent viewPagerParent = this.pager.getParent();
                    if (viewPagerParent != null) {
                        // Walks up from the pager's parent. If no ancestor is a ViewPager2, the
                        // parent is told not to intercept. If one is, interception is blocked only
                        // while this list can still scroll in the drag direction, so an outer
                        // pager can take over at an edge.
                        ViewParent current = viewPagerParent;
                        while (true) {
                            if (current == null) {
                                viewPagerParent.requestDisallowInterceptTouchEvent(true);
                                break;
                            } else if (current instanceof ViewPager2) {
                                // A leftward drag (negative deltaX) asks about scrolling toward
                                // the next page; a rightward drag asks about the previous page.
                                int direction = deltaX < 0 ? 1 : -1;
                                boolean canScroll = recyclerView.canScrollHorizontally(direction);
                                viewPagerParent.requestDisallowInterceptTouchEvent(canScroll);
                                break;
                            } else {
                                current = current.getParent();
                            }
                        }
                    }
                }
                return false;
            // Unlike UP, a cancelled gesture never schedules a page snap.
            case 3: {
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(event);
                }
                ViewParent pagerParent = this.pager.getParent();
                if (pagerParent != null) {
                    pagerParent.requestDisallowInterceptTouchEvent(false);
                }
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                this.dragging = false;
                return false;
            }
            default:
                // Other actions, such as extra pointers going down or up, only feed the tracker.
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(event);
                }
                return false;
        }
    }
}
