/*
 * A touch listener whose behavior is chosen by a byte, with source and destination cast
 * differently in each case. Case 0 runs the function currently held in a Compose state when an
 * enabled input is pressed. Case 1 runs a runnable on press when the comment input's controller is
 * active and its field is enabled. Other values track horizontal drags on a topic board, so the
 * parent stops intercepting while the trend list can still scroll in the drag direction.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import app.comment.CommentViews;
import app.emoji2.StickerEditText;
import app.topic.TopicBoardPanel;
import app.topic.presenter.InputDialogController;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener proxy.
 */
@SuppressWarnings("unchecked")
public final class TouchDispatcher implements android.view.View.OnTouchListener {
    public final byte switching_field;
    public final Object source;
    public final Object destination;

    public TouchDispatcher(Object source, Object destination, byte b) {
        this.switching_field = b;
        this.source = source;
        this.destination = destination;
    }

    /**
     * Handles the touch according to the selected case; the event is never consumed.
     */
    @Override
    public final boolean onTouch(View target, MotionEvent event) {
        switch (switching_field) {
            case 0 -> {
                var input = (StickerEditText) source;
                var handler = (MutableState) destination;
                // Action 0 is ACTION_DOWN, so the callback fires once per press, reading the state
                // at touch time.
                if (event.getActionMasked() == 0) {
                    if (input.isEnabled()) {
                        ((Function0) handler.getValue()).invoke();
                    }
                }
            }
            case 1 -> {
                var input = (CommentViews) source;
                var cb = (Runnable) destination;
                if (event.getActionMasked() == 0) {
                    InputDialogController d = (InputDialogController) input.controller;
                    if (d.active && ((StickerEditText) input.editText).isEnabled()) {
                        cb.run();
                    }
                }
            }
            default -> {
                var s = (TopicBoardPanel) source;
                var state = (float[]) destination;
                if (event.getActionMasked() == 0) {
                    state[0] = event.getX();
                    return false;
                }
                if (event.getActionMasked() == 2) {
                    // A rightward drag checks scrolling in the negative direction. For example, a
                    // press at x 100 and a move to 140 give dir -1.
                    var dir = (event.getX() - state[0]) > 0.0f ? -1 : 1;
                    target.getParent().requestDisallowInterceptTouchEvent(s.trendScroll.canScrollHorizontally(dir));
                    return false;
                }
                // On UP (1) or CANCEL (3), the parent may intercept again.
                if (event.getActionMasked() == 1 || event.getActionMasked() == 3) {
                    target.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }
}
