package app.notifications;

import android.util.Log;

import app.chat2.NoticeArchive;
import kotlin.jvm.functions.Function1;

/**
 * After the server cleared an account's notifications: mode 1 clears the local archive of that
 * account in the background, then posts a mode 0 copy to the UI thread, which tells the caller
 * while the view is alive and the account is still the signed-in one.
 */
public final class NotificationsTask implements Runnable {
    public final byte mode;
    public final NotificationsView view;
    public final String account;
    public final Function1 callback;

    public NotificationsTask(NotificationsView view, String account, Function1 callback, byte mode) {
        this.mode = mode;
        this.view = view;
        this.account = account;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1: {
                try {
                    NoticeArchive.getInstance(view.activity).clearNotices(account);
                } catch (Throwable th) {
                    // The server has cleared them; a failed local clear is only logged.
                    Log.w("NotificationArchive", "本地通知清理失败", th);
                }
                view.activity.runOnUiThread(new NotificationsTask(view, account, callback, (byte) 0));
                return;
            }
            default: {
                if (!view.isDestroyedOrFinishing() && NotificationsView.currentAccountName().equals(account)) {
                    callback.invoke(Boolean.TRUE);
                }
                return;
            }
        }
    }
}
