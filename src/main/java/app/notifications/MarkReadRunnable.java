/*
 * Marks every archived notification read in two hops. Mode 0 runs off the UI thread, saves the
 * state, and then schedules mode 1 on the UI thread with the same fields. Mode 1 reports success
 * only while the view is alive and the signed-in account and token still match the ones captured
 * at the start.
 */
package app.notifications;

import android.util.Log;
import android.widget.Toast;

import app.chat2.NoticeArchive;
import kotlin.jvm.functions.Function1;
import app.results.Results;
import app.result.UnitValue;
import app.session.AppSettings;
import app.lang.Equality;

/** Saves the read state in the background, then reports the result on the UI thread. */
public final class MarkReadRunnable implements Runnable {
  public final byte mode;

  public final NotificationsView archive;
  public final String notificationKey;
  public final String owner;
  public final Function1 callback;

  public MarkReadRunnable(NotificationsView archive, String notificationKey, String owner, Function1 callback, byte mode) {
    this.mode = mode;
    this.archive = archive;
    this.notificationKey = notificationKey;
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0: {
        NotificationsView activity = archive;
        String key = notificationKey;
        Object result;
        try {
          NoticeArchive.getInstance(activity.activity).markAllRead(key);
          result = UnitValue.INSTANCE;
        } catch (Throwable th) {
          // Any Throwable from the save is wrapped as a failure result, so it is logged rather
          // than thrown and the UI hop still happens.
          result = new kotlin.Result.Failure(th);
        }
        Throwable error = Results.exceptionOrNull(result);
        if (error != null) {
          Log.w("NotificationArchive", "本地通知已读保存失败", error);
        }
        activity.activity.runOnUiThread(new MarkReadRunnable(activity, key, owner, callback, (byte) 1));
        return;
      }
      default: {
        NotificationsView activity2 = archive;
        // Comparing the account name and token drops the callback and toast if the user switched
        // accounts in the meantime.
        if (!activity2.isDestroyedOrFinishing() && NotificationsView.currentAccountName().equals(notificationKey)
                && Equality.areEqual(AppSettings.getToken(), owner)) {
          callback.invoke(Boolean.TRUE);
          Toast.makeText(activity2.activity, "已全部标为已读", Toast.LENGTH_SHORT).show();
        }
        return;
      }
    }
  }

}
