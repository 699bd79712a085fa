/*
 * Extends SwipeRefreshLayout to run optional callbacks around each touch dispatch and to draw only
 * one chosen child. Each event goes first to preTouchListener, then to the normal dispatch, then
 * to postTouchListener. This order lets the listeners see state both before and after the base
 * layout handles the event.
 */
package app.refresh;

import app.notifications.ActionDispatcher;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public final class TouchAwareSwipeRefreshLayout extends SwipeRefreshLayout {

    public @Nullable OffsetFrameLayout exclusiveChild;

    public @Nullable ActionDispatcher preTouchListener;

    public @Nullable ActionDispatcher postTouchListener;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        ActionDispatcher before = preTouchListener;
        if (before != null) {
            before.invoke(event);
        }

        // The value returned is always the base layout's; the post listener still runs when it is
        // false and cannot change it.
        boolean handled = super.dispatchTouchEvent(event);

        ActionDispatcher after = postTouchListener;
        if (after != null) {
            after.invoke(event);
        }

        return handled;
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Only the exclusive child is drawn, when one is set
        OffsetFrameLayout exclusive = exclusiveChild;
        if (exclusive != null && child != exclusive) {
            // Any other child, including views the base layout adds itself, is skipped and reports
            // no invalidation.
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    public TouchAwareSwipeRefreshLayout(Context context) {
        super(context);
    }
}
