/*
 * One-argument callback bound to a NotificationsView: kind 0 takes a callback and calls
 * markAllRead with it and true, while any other kind stores the argument as the view's
 * pendingRefreshCallback, replacing any earlier one.
 */
package app.notifications;

public final class ScreenActionHandler implements kotlin.jvm.functions.Function1 {
    public final byte kind;
    public final NotificationsView owner;

    public ScreenActionHandler(NotificationsView owner, byte b) {
        this.kind = b;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) obj;
                // A null callback fails here before markAllRead runs.
                callback.getClass();
                this.owner.markAllRead(callback, true);
                return kotlin.Unit.INSTANCE;
            default:
                NotificationsView view = this.owner;
                view.pendingRefreshCallback = (kotlin.jvm.functions.Function0) obj;
                return kotlin.Unit.INSTANCE;
        }
    }
}
