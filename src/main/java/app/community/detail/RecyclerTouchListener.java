package app.community.detail;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes RecyclerView touch events to the sheet's onTouch.
 */
public final class RecyclerTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    /**
     * -1 means no event is remembered.
     */
    public long lastEventTime = -1L;
    public int lastActionMasked = -1;
    public final CommentRepliesSheet touchListener;

    public RecyclerTouchListener(CommentRepliesSheet touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // 拦截阶段已处理过的同一事件不再重复分发
        if (e.getEventTime() == lastEventTime
                && e.getActionMasked() == lastActionMasked) {
            lastEventTime = -1L;
            lastActionMasked = -1;
            return;
        }
        touchListener.onTouch(recyclerView, e);
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        boolean handled = touchListener.onTouch(recyclerView, e);
        // An event handled here is remembered by event time and masked action. A later onTouchEvent call
        // with that same event is then dropped once and the marker reset.
        if (handled) {
            lastEventTime = e.getEventTime();
            lastActionMasked = e.getActionMasked();
        }
        return handled;
    }

}
