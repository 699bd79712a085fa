package app.notifications;

/**
 * Routes screen callbacks; kind 0 marks everything read, any other kind stores a pending refresh
 * callback.
 */
public final class ScreenActionHandler implements a22673.a174_2 {
    public final byte kind;
    public final NotificationsView owner;

    public ScreenActionHandler(NotificationsView owner, byte b) {
        this.kind = b;
        this.owner = owner;
    }

    @Override
    public final Object a90(Object obj) {
        switch (this.kind) {
            case 0:
                a22673.a174_2 callback = (a22673.a174_2) obj;
                callback.getClass();
                // Throws on a null callback before marking everything read.
                this.owner.markAllRead(callback, true);
                return a18161.a45711_2.a42688;
            default:
                NotificationsView view = this.owner;
                view.pendingRefreshCallback = (a22673.a42688_2) obj;
                return a18161.a45711_2.a42688;
        }
    }
}
