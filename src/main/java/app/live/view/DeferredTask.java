/*
 * Runs one of three actions on a DiscussionView, picked by type. Type 0 lines the last comment up
 * with the list bottom, type 1 smooth-scrolls to the newest comment, and any other value focuses
 * the input dialog. Both scroll actions clear the owner's pendingScrollTask first. They then stop
 * when comments are locked, not yet restored, or already auto-scrolling.
 */
package app.live.view;

import androidx.recyclerview.widget.LinearSmoothScroller;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class DeferredTask implements Runnable {
    public final byte type;
    public final DiscussionView owner;

    public DeferredTask(DiscussionView owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 -> {
                afterTextChanged();
            }
            case 1 -> {
                smoothScrollToLatest();
            }
            default -> {
                openInputDialog();
            }
        }
    }

    private void afterTextChanged() {
        LinearLayoutManager layout = owner.layoutManager;
        RecyclerView list = owner.recyclerView;
        // The pending reference is cleared before any check, so it is cleared even when the method
        // returns early.
        owner.pendingScrollTask = null;
        if (owner.commentsLocked || !owner.commentsRestored || owner.autoScrolling) {
            return;
        }
        // This works only if the last item is laid out. When it is off screen, or the list is
        // empty so the position is -1, no view is found and nothing scrolls.
        View last = layout.findViewByPosition(owner.comments.size() - 1);
        if (last == null) {
            return;
        }
        int bottom = list.getHeight() - list.getPaddingBottom();
        // The scroll distance is the gap between the item bottom and the list's inner bottom. For
        // example, a height of 800 with 20 bottom padding gives 780; an item bottom of 830 then
        // scrolls by 50.
        list.scrollBy(0, layout.getDecoratedBottom(last) - bottom);
    }

    private void smoothScrollToLatest() {
        owner.pendingScrollTask = null;
        // The smooth scroll also needs the discussion area to be visible, and it is hidden while
        // fullscreen.
        if (owner.commentsLocked
                || !owner.commentsRestored
                || owner.autoScrolling
                || !owner.discussionVisible) {
            return;
        }
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(owner.getContext());
        scroller.setTargetPosition(owner.comments.size() - 1);
        owner.layoutManager.startSmoothScroll(scroller);
    }

    private void openInputDialog() {
        owner.focusInputDialog();
    }
}
