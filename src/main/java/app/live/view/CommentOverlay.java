/*
 * Floats comment views over the video, drawing them only in the top half of its area. It consumes
 * no touches and is hidden from accessibility. Queued comments wait in pendingSlots, on-screen
 * ones sit in activeSlots, and removed text views go to recycledViews for reuse. schedule posts
 * frameTask for the next animation frame, and the scheduled flag keeps it to one post at a time.
 * clearAll cancels that post and empties all lists. Attach, detach, resize, enable and running
 * changes all funnel into these two methods.
 */
package app.live.view;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.emoji2.AutoLinkTextView;
import app.galaxy.ui.TaskRunner;

import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;

/** 直播间视频上的评论浮层：只绘制上半部分，不响应触摸，也不参与无障碍。 */
public final class CommentOverlay extends FrameLayout {
    public final ArrayDeque<CommentSlot> pendingSlots = new ArrayDeque<>();
    public final ArrayDeque<AutoLinkTextView> recycledViews = new ArrayDeque<>();
    public final ArrayList<CommentSlot> activeSlots = new ArrayList<>();
    public final TaskRunner frameTask = new TaskRunner(this, (byte) 9);
    public boolean commentsEnabled;
    public boolean running;
    public boolean scheduled;
    public long lastTime;

    public CommentOverlay(LiveRoomActivity activity) {
        super(activity);
        setClickable(false);
        setFocusable(false);
        setClipChildren(true);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    /**
     * Nothing is posted when a frame is already queued, when the overlay is stopped, disabled,
     * detached or zero-sized, or when there is no slot to draw or place. Otherwise the flag is
     * set, so repeated calls add no second post until it is cleared again.
     */
    public final void schedule() {
        if (scheduled
                || !running
                || !commentsEnabled
                || !isAttachedToWindow()
                || getWidth() <= 0
                || getHeight() <= 0
                || (pendingSlots.isEmpty() && activeSlots.isEmpty())) {
            return;
        }
        scheduled = true;
        postOnAnimation(frameTask);
    }

    public final void clearAll() {
        // The queued frame is removed first so it cannot run against the lists emptied below. The
        // flag is cleared so that a later schedule may post again.
        removeCallbacks(frameTask);
        scheduled = false;
        lastTime = 0L;
        pendingSlots.clear();
        int size = activeSlots.size();
        for (int i = 0; i < size; i++) {
            AutoLinkTextView view = activeSlots.get(i).view;
            removeView(view);
            // Views are blanked before they go back to the recycle queue, so a reused view never
            // shows old text.
            view.setText("");
            recycledViews.addLast(view);
        }
        activeSlots.clear();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        // Children are clipped to the upper half. For example, a height of 600 draws only rows 0
        // to 299.
        canvas.clipRect(0, 0, getWidth(), getHeight() / 2);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false reports every touch as unhandled and never passes it to the children, so
        // the overlay cannot take taps or drags.
        return false;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Slots are cleared while the view is still attached, before the superclass finishes
        // detaching.
        clearAll();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // On the first layout the old size is 0, so nothing is dropped. On a real resize, every
        // slot is discarded before scheduling again.
        if (oldWidth > 0 && oldHeight > 0) {
            clearAll();
        }
        schedule();
    }

    public void setCommentsEnabled(boolean enabled) {
        commentsEnabled = enabled;
        // Turning comments off drops everything at once. Turning them on does not call schedule.
        if (!enabled) {
            clearAll();
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
        if (running) {
            schedule();
        } else {
            clearAll();
        }
    }
}
