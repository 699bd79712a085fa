package app.notifications;

import app.vote.PhotoViewHolder;

import com.talverex.ui.community.view.text.TextCopyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A no-argument callback bound to one target, selected by kind. Kind 4 closes a TextCopyActivity
 * and kind 10 ends a vote submission of a PhotoViewHolder; kind 17 releases a toolbar button's
 * PressState.
 */
public final class OnReleaseCallback implements Function0, Runnable {
    public final byte kind;
    public final Object target;

    public OnReleaseCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 4:
                ((TextCopyActivity) target).finish();
                break;
            case 10: {
                // The vote dialog is gone: the holder takes votes again and its views show it.
                PhotoViewHolder holder = (PhotoViewHolder) target;
                holder.submitting = false;
                holder.updateVoteViews();
                break;
            }
            case 17: {
                // A toolbar glass button was clicked: its press and hover end.
                app.ui.toolbar.PressState pressState = (app.ui.toolbar.PressState) target;
                pressState.pressed.setValue(Boolean.FALSE);
                pressState.hovered.setValue(Boolean.FALSE);
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void run() {
        invoke();
    }
}
