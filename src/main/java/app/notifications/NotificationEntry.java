package app.notifications;

/**
 * One row of a notification list: the notification and the label of its second action (empty
 * when the row has none).
 */
public final class NotificationEntry {
    public final NotificationItem item;
    public final String actionLabel;

    public NotificationEntry(NotificationItem item, String actionLabel) {
        this.item = item;
        this.actionLabel = actionLabel;
    }
}
