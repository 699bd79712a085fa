package app.notifications;

/** What a message row shows: the notification it stands for. */
public final class MatchParams {
    public final NotificationItem item;

    public MatchParams(NotificationItem item) {
        this.item = item;
    }
}
