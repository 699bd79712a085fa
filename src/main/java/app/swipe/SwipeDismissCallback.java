/*
 * Acts as the ViewDragHelper callback that drives horizontal swipe-to-dismiss for a Material
 * SwipeDismissBehavior. onViewCaptured records the starting left edge and
 * clampViewPositionHorizontal limits movement to the allowed direction. onViewPositionChanged
 * fades the child as it moves, and onViewReleased decides between dismissing and snapping back.
 * The behavior's fields are read by name through Internals each time they are used.
 */
package app.swipe;

import app.compat.ViewCompat;
import app.reflect.Internals;

import androidx.customview.widget.ViewDragHelper;

import app.motion.SettleRunnable;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissCallback extends ViewDragHelper.Callback {

    public final SwipeDismissBehavior behavior;

    /**
     * The child's left edge at capture. Every offset, clamp bound and settle target is measured
     * from it.
     */
    public int capturedLeft;
    /**
     * -1 means no pointer holds the child.
     */
    public int activePointerId;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        this.activePointerId = -1;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // Only a free slot or the pointer that already holds the child may capture, and only while
        // the behavior can swipe-dismiss the child.
        int i = activePointerId;
        return (i == -1 || i == pointerId)
                && behavior.canSwipeDismissView(child);
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public final void onViewCaptured(View capturedChild, int pointerId) {
        activePointerId = pointerId;
        capturedLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            SwipeDismissBehavior behavior = this.behavior;
            Internals.set(behavior, "requestingDisallowInterceptTouchEvent", true);
            parent.requestDisallowInterceptTouchEvent(true);
            Internals.set(behavior, "requestingDisallowInterceptTouchEvent", false);
        }
    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        boolean isDismissed;
        boolean shouldDismiss;
        int targetLeft;
        isDismissed = false;
        activePointerId = -1;
        int childWidth = child.getWidth();
        SwipeDismissBehavior behavior = this.behavior;
        // A fling decides by direction alone. Direction 2 (any) always dismisses. Direction 0
        // needs movement toward the end edge and direction 1 toward the start edge, and RTL flips
        // which sign of velocity counts. Any other value never dismisses.
        if (xvel != 0.0f) {
            WeakHashMap weakhashmap = ViewCompat.tags;
            boolean isRtl = child.getLayoutDirection() == 1;
            byte swipeDirection = (byte) (int) (Integer) Internals.get(behavior, "swipeDirection");
            if (swipeDirection == 2) {
                shouldDismiss = true;
            } else if (swipeDirection == 0) {
                shouldDismiss = isRtl ? xvel < 0.0f : xvel > 0.0f;
            } else if (swipeDirection != 1) {
                shouldDismiss = false;
            } else {
                shouldDismiss = isRtl ? xvel > 0.0f : xvel < 0.0f;
            }
        } else {
            // With no velocity, the child must have moved at least half its width. For a 200 px
            // child that is round(100) = 100, so a 120 px drag dismisses and a 90 px drag snaps
            // back.
            int offset = child.getLeft() - capturedLeft;
            shouldDismiss = Math.abs(offset) >= Math.round(child.getWidth() * 0.5f);
        }
        if (shouldDismiss) {
            // A leftward fling always settles one width to the left of the start. Otherwise the
            // child leaves toward whichever side of the start it currently sits on.
            if (xvel < 0.0f) {
                targetLeft = this.capturedLeft - childWidth;
            } else {
                int childLeft = child.getLeft();
                int originalLeft = this.capturedLeft;
                targetLeft = childLeft < originalLeft ? originalLeft - childWidth : originalLeft + childWidth;
            }
            isDismissed = true;
        } else {
            targetLeft = this.capturedLeft;
        }
        // A true result means movement remains, so SettleRunnable carries on the animation. If the
        // child is already at a dismiss target, the listener is called directly.
        if (((ViewDragHelper) Internals.get(behavior, "viewDragHelper")).settleCapturedViewAt(targetLeft, child.getTop())) {
            SettleRunnable settleRunnable = new SettleRunnable(
                    this.behavior, child, isDismissed);
            WeakHashMap weakhashmap2 = ViewCompat.tags;
            child.postOnAnimation(settleRunnable);
        } else if (isDismissed) {
            SwipeDismissBehavior.OnDismissListener listener =
                    (SwipeDismissBehavior.OnDismissListener) Internals.get(behavior, "listener");
            if (listener != null) {
                listener.onDismiss(child);
            }
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        int min, max;
        WeakHashMap weakhashmap = ViewCompat.tags;
        boolean isRtl = child.getLayoutDirection() == 1;
        byte swipeDirection = (byte) (int) (Integer) Internals.get(behavior, "swipeDirection");
        // Allows a full width of travel only toward the dismiss side. Example: direction 0, LTR,
        // capturedLeft 0 and width 200 give the range 0 to 200, so a left of -30 clamps to 0.
        if (swipeDirection == 0) {
            if (isRtl) {
                min = capturedLeft - child.getWidth();
                max = capturedLeft;
            } else {
                min = capturedLeft;
                max = min + child.getWidth();
            }
        } else if (swipeDirection == 1) {
            if (isRtl) {
                min = capturedLeft;
                max = min + child.getWidth();
            } else {
                min = capturedLeft - child.getWidth();
                max = capturedLeft;
            }
        } else {
            min = capturedLeft - child.getWidth();
            max = capturedLeft + child.getWidth();
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
        // Alpha stays 1 up to the start fraction of the width, is 0 past the end fraction, and
        // falls linearly in between. Example: width 200 with fractions 0.1 and 0.6 gives 20 and
        // 120 px, so a 70 px drag gives alpha 1 - 50/100 = 0.5.
        float distanceThreshold = child.getWidth() * (Float) Internals.get(this.behavior, "alphaStartSwipeDistance");
        float distanceToHide = child.getWidth() * (Float) Internals.get(this.behavior, "alphaEndSwipeDistance");
        float distance = Math.abs(left - capturedLeft);
        if (distance <= distanceThreshold) {
            child.setAlpha(1.0f);
        } else if (distance >= distanceToHide) {
            child.setAlpha(0.0f);
        } else {
            float alpha = 1.0f
                    - ((distance - distanceThreshold)
                    / (distanceToHide - distanceThreshold));
            child.setAlpha(Math.min(Math.max(0.0f, alpha), 1.0f));
        }
    }
}
