package app.notifications;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * Hands the reply sheet's dismiss (kind 0) and cancel (kind 1) to the same task, so both ways of
 * closing the sheet clean up alike.
 */
public final class DismissListener implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
    public final Function0 task;
    public final byte kind;

    public DismissListener(Function0 task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        task.invoke();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        task.invoke();
    }
}
