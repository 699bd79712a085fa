package app.notifications;

import android.content.DialogInterface;

import app.comment.CommentViews;

/**
 * Cleanup of a closed reply sheet (kind 2): the close action first gives back the system bar tint
 * and the sheet's insets, then the sheet's dismiss handler clears the images, hides the keyboard
 * and, for the current sheet, resets the view's reply state and soft input mode.
 */
public final class DismissTask implements kotlin.jvm.functions.Function0 {
    public final NotificationsView view;
    public final CommentViews views;
    public final Runnable closeAction;
    public final Object dialog;
    public final byte kind;

    public DismissTask(NotificationsView view, CommentViews views, Runnable closeAction, Object dialog, byte kind) {
        this.view = view;
        this.views = views;
        this.closeAction = closeAction;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        closeAction.run();
        new DismissHandler(views, view, (byte) 0).onDismiss((DialogInterface) dialog);
        return kotlin.Unit.INSTANCE;
    }
}
