package app.notifications;

import app.comment.CommentViews;

/**
 * Runs once the reply sheet is shown (kind 0): the input of a sheet that is still the view's
 * current one takes focus and the keyboard opens.
 */
public final class DialogHook implements Runnable {
    public final CommentViews views;
    public final NotificationsView view;
    public final byte kind;

    public DialogHook(CommentViews views, NotificationsView view, byte kind) {
        this.views = views;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new SoftInputRunnable(view, views, (byte) 2).run();
    }
}
