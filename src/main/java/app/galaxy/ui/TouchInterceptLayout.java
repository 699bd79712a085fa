/*
 * FrameLayout around a BannerPager's ViewPager2 that decides, for each touch gesture, whether the
 * parent may intercept; it returns the default result for its own interception. A down event stops
 * autoplay, settles the pager, records the start point and blocks the parent. Moves past the touch
 * slop send horizontal drags to the pager while it can scroll that way, and vertical ones to the
 * parent. Up and cancel release the parent and restart autoplay.
 */
package app.galaxy.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.order.PagerUtils;
import androidx.viewpager2.widget.ViewPager2;

public final class TouchInterceptLayout extends FrameLayout {
    public final BannerPager pagerHolder;
    public final ViewPager2 pager;
    public final int touchSlop;
    public float downX;
    public float downY;
    public boolean isDragging;

    public TouchInterceptLayout(BannerPager owner, Context ctx, ViewPager2 pager) {
        super(ctx);
        this.pagerHolder = owner;
        this.pager = pager;
        this.touchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop();
    }

    /**
     * true lets the parent intercept again and false blocks it, because the flag is inverted
     * before it is passed on.
     */
    public final void requestDisallowParent(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(!disallow);
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Action codes 0, 1, 2 and 3 are down, up, move and cancel.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    float deltaX = ev.getX() - this.downX;
                    float deltaY = ev.getY() - this.downY;
                    float absX = Math.abs(deltaX);
                    float absY = Math.abs(deltaY);
                    // Dragging starts once either axis passes the slop. It stays set until up,
                    // cancel or the next down.
                    if (!this.isDragging && Math.max(absX, absY) > ((float) this.touchSlop)) {
                        this.isDragging = true;
                    }
                    if (this.isDragging) {
                        // Mostly horizontal drags stay with the pager while it can still scroll that way
                        if (absX > 1.12f * absY) {
                            // A finger moving right scrolls toward earlier pages, so direction -1
                            // is checked.
                            int scrollDir = deltaX > 0.0f ? -1 : 1;
                            requestDisallowParent(!this.pager.canScrollHorizontally(scrollDir));
                        } else {
                            requestDisallowParent(true);
                        }
                    }
                } else if (action == 3) {
                    requestDisallowParent(true);
                    this.isDragging = false;
                    this.pagerHolder.scheduleAutoPlay();
                }
            } else {
                requestDisallowParent(true);
                this.isDragging = false;
                this.pagerHolder.scheduleAutoPlay();
            }
        } else {
            // Autoplay is held off for the whole gesture until up or cancel schedules it again.
            this.pagerHolder.handler.removeCallbacks(this.pagerHolder.autoPlayRunnable);
            PagerUtils.settlePager(this.pager);
            this.downX = ev.getX();
            this.downY = ev.getY();
            this.isDragging = false;
            requestDisallowParent(false);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
