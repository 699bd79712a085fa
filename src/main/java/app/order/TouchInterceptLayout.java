/*
 * A FrameLayout that decides, per gesture, whether its ancestors may intercept touches. DOWN
 * blocks them until the drag direction is known. The first MOVE past the slop fixes the gesture as
 * horizontal or not. Non-horizontal drags keep ancestors blocked, while horizontal ones go through
 * handleHorizontalScroll, which releases them and may block again above an enclosing ViewPager2.
 * UP and CANCEL reset the state.
 */
package app.order;

import androidx.viewpager2.widget.ViewPager2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

public final class TouchInterceptLayout extends FrameLayout {
    public float downX;
    public float downY;
    public boolean dragging;
    /**
     * Fixed when dragging first becomes true, and not re-evaluated until UP or CANCEL resets it.
     */
    public boolean horizontal;
    public final int touchSlop;

    public TouchInterceptLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Lets the direct parent intercept again and, when that parent sits in a ContentPager,
     * decides whether the pager's parent may intercept a horizontal drag.
     */
    public final void handleHorizontalScroll(float deltaX) {
        ViewParent parent = getParent();
        if (parent == null) return;
        // The disallow request travels up the view chain, so false here releases every ancestor
        // before any of them is blocked again below.
        parent.requestDisallowInterceptTouchEvent(false);
        ViewParent grandParent = parent.getParent();
        // Only continues when the grandparent is a ViewPager2, with the direct parent being that
        // pager's inner list.
        if (!(grandParent instanceof ViewPager2)) return;
        ViewParent greatGrandParent = ((View) grandParent).getParent();
        if (greatGrandParent == null) return;
        ViewParent p = greatGrandParent;
        // Above the pager: with no outer ViewPager2, all ancestors stay blocked; with one, they
        // are blocked only while the direct parent can still scroll in the drag direction, so the
        // outer pager takes over at an edge.
        while (true) {
            if (p == null) {
                greatGrandParent.requestDisallowInterceptTouchEvent(true);
                return;
            } else if (p instanceof ViewPager2) {
                break;
            } else {
                p = p.getParent();
            }
        }
        // A leftward drag (negative deltaX) checks scrolling toward the next page, and a rightward
        // drag checks scrolling toward the previous page.
        int direction = deltaX < 0.0F ? 1 : -1;
        if (parent instanceof View) {
            if (((View) parent).canScrollHorizontally(direction)) {
                greatGrandParent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case 0:
                this.downX = event.getX();
                this.downY = event.getY();
                this.dragging = false;
                this.horizontal = false;
                // Blocking on DOWN keeps ancestors from taking the gesture before its direction is
                // known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case 1:
                getParent().requestDisallowInterceptTouchEvent(false);
                this.dragging = false;
                this.horizontal = false;
                break;
            case 2:
                float diffX = event.getX() - this.downX;
                float diffY = event.getY() - this.downY;
                float absDiffX = Math.abs(diffX);
                float absDiffY = Math.abs(diffY);
                // The larger axis is tested against the slop, then the 1.2 ratio: with a slop of
                // 8, 15 px across and 10 px down is horizontal (15 > 12).
                if (!this.dragging && Math.max(absDiffX, absDiffY) > this.touchSlop) {
                    this.dragging = true;
                    this.horizontal = absDiffX > absDiffY * 1.2f;
                }
                if (this.dragging && this.horizontal) {
                    handleHorizontalScroll(diffX);
                    break;
                } else {
                    // Undecided and vertical drags keep the parent blocked, so this layout's
                    // content receives them.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                }
            case 3:
                // A cancelled horizontal gesture reruns the ancestor decision with its last
                // offset, while any other cancelled gesture releases the ancestors.
                if (this.horizontal) {
                    handleHorizontalScroll(event.getX() - this.downX);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                this.dragging = false;
                this.horizontal = false;
                break;
        }
        // Returns FrameLayout's own result, so this layout never claims events itself and only
        // adjusts interception by its ancestors.
        return super.onInterceptTouchEvent(event);
    }
}
