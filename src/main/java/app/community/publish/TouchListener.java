/*
 * Touch handler with two modes sharing one class. Mode 0 keeps a two-float start point in state
 * and decides on each move whether the parent may intercept, so horizontal drags stay with the
 * view. The other mode drives a floating tab bar. A press records the start point and a velocity
 * tracker, and a dominant horizontal move past the bar's slop turns into a drag. Any other
 * movement past the slop cancels the press, and a release either ends the drag or performs a
 * click.
 */
package app.community.publish;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import app.badge.FloatingTabBar;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

public final class TouchListener implements View.OnTouchListener {

    /**
     * In mode 0 this is a pixel threshold; in the other mode it is the index assigned to
     * hoveredIndex when a drag starts.
     */
    public final int slop;
    public final Object state;
    public final byte mode;

    public TouchListener(Object state, int slop, byte mode) {
        this.mode = mode;
        this.state = state;
        this.slop = slop;
    }

    // mode 0: let the parent scroll only for mostly vertical drags; otherwise: drag handling for the floating tab bar
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        byte mode = this.mode;
        int slop = this.slop;
        Object state = this.state;

        if (mode == 0) {
            float[] start = (float[]) state;
            int flag = TopicPublish.DEFAULT_FLAG;
            ViewParent parent = v.getParent();
            if (parent == null) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    start[0] = event.getX();
                    start[1] = event.getY();
                    // The parent is blocked from intercepting at the start, before any direction
                    // is known.
                    parent.requestDisallowInterceptTouchEvent(true);
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float abs = Math.abs(event.getX() - start[0]);
                    float abs2 = Math.abs(event.getY() - start[1]);
                    // E.g. slop 8: dx 10 and dy 3 keep the gesture with the view, while dx 2 and
                    // dy 12 hand it back to the parent; the choice is re-evaluated on every move
                    // past slop.
                    if (Math.max(abs, abs2) > slop) {
                        parent.requestDisallowInterceptTouchEvent(abs >= abs2);
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Mode 0 always returns false, leaving the view's own touch handling in place.
            return false;
        }

        FloatingTabBar bar = (FloatingTabBar) state;
        // While one view is pressed, non-down events arriving for another view are consumed
        // without effect.
        if (event.getActionMasked() != 0 && bar.pressedView != v) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Any leftover tracker is recycled before a fresh one is obtained.
                VelocityTracker temp = bar.velocityTracker;
                bar.velocityTracker = null;
                if (temp != null) {
                    temp.recycle();
                }
                bar.velocityTracker = VelocityTracker.obtain();
                bar.velocityTracker.addMovement(event);
                bar.pressedView = v;
                bar.touchStartX = event.getRawX();
                bar.touchStartY = event.getRawY();
                v.setPressed(true);
                bar.startPressAnimation(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (bar.velocityTracker == null) {
                    bar.velocityTracker = VelocityTracker.obtain();
                }
                bar.velocityTracker.addMovement(event);
                if (bar.isDragging) {
                    bar.onDragMove(event.getRawX(), event.getRawY());
                } else {
                    float dx = event.getRawX() - bar.touchStartX;
                    float dy = event.getRawY() - bar.touchStartY;
                    // A drag starts only when horizontal movement exceeds touchSlop and outweighs
                    // vertical movement; the parent is then kept from intercepting.
                    if (Math.abs(dx) > bar.touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        bar.clearPendingSpring();
                        bar.isDragging = true;
                        bar.hoveredIndex = slop;
                        v.setPressed(false);
                        if (v.getParent() != null) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        bar.onDragMove(event.getRawX(), event.getRawY());
                    } else if (Math.hypot(dx, dy) > bar.touchSlop) {
                        v.setPressed(false);
                        bar.finishTouch(false);
                        bar.pressedView = null;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (bar.velocityTracker == null) {
                    bar.velocityTracker = VelocityTracker.obtain();
                }
                bar.velocityTracker.addMovement(event);
                v.setPressed(false);
                if (bar.isDragging) {
                    bar.onDragMove(event.getRawX(), event.getRawY());
                    bar.finishTouch(true);
                    bar.pressedView = null;
                } else {
                    // A tap releases the tracker and clicks the view.
                    VelocityTracker tracker = bar.velocityTracker;
                    bar.velocityTracker = null;
                    if (tracker != null) {
                        tracker.recycle();
                    }
                    bar.pressedView = null;
                    v.performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                bar.finishTouch(false);
                bar.pressedView = null;
                break;
        }
        // This mode consumes every event it receives.
        return true;
    }
}
