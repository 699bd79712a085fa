package app.notifications;

import android.content.SharedPreferences;

/**
 * Stores the unread count that a mark-read response reported, once the read revision it was sent
 * under is still the account's current one (KeyedGate.runIfVersion).
 */
public final class UnreadCountCallback implements Runnable {
    public final int unreadCount;
    public final NotificationsView view;
    public final SharedPreferences prefs;

    public UnreadCountCallback(int unreadCount, NotificationsView view, SharedPreferences prefs) {
        this.unreadCount = unreadCount;
        this.view = view;
        this.prefs = prefs;
    }

    @Override
    public final void run() {
        NotificationsView.storeUnreadCount(unreadCount, view, prefs);
    }
}
