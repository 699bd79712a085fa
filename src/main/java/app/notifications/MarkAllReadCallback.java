package app.notifications;

import android.content.SharedPreferences;

import app.upload.UploadResult;

/**
 * Ends a mark-all: markAllRead stored 0 as the unread count when it locked the account's read
 * revision, and this runs when that revision is unlocked (KeyedGate.unlockIfVersion). A
 * successful response for the signed-in session stores the count the server reported; a failed
 * or stale one puts back the count held before the request.
 */
public final class MarkAllReadCallback implements Runnable {
    public final boolean stillCurrent;
    public final UploadResult result;
    public final int unreadCount;
    public final int previousCount;
    public final SharedPreferences prefs;
    public final NotificationsView view;

    public MarkAllReadCallback(boolean stillCurrent, UploadResult result, int unreadCount, int previousCount,
            SharedPreferences prefs, NotificationsView view) {
        this.stillCurrent = stillCurrent;
        this.result = result;
        this.unreadCount = unreadCount;
        this.previousCount = previousCount;
        this.prefs = prefs;
        this.view = view;
    }

    @Override
    public final void run() {
        NotificationsView.storeUnreadCount(stillCurrent && result.isSuccess() ? unreadCount : previousCount, view, prefs);
    }
}
