/*
 * Serves the notification settings screen in two roles. As a toggle listener, it stores the switch
 * state in the notification_settings preferences under a key chosen by the action byte. Every
 * toggle writes with apply, so the disk write happens asynchronously. The message reminder toggle
 * (action 1) also requests permission and schedules or cancels the background notification work,
 * while the other toggles pass the new state to the activity. As a permission result callback, a
 * grant creates the notification channels before scheduling work, and a denial only shows a toast.
 */
package app.listeners;

import androidx.activity.result.ActivityResultCallback;
import app.ui2.NotificationScheduler;
import app.toggle.ToggleListener;

import android.widget.Toast;

import com.talverex.sailboat.push.NotificationCheckWorker;
import com.talverex.sailboat.setting.NotificationSettingsActivity;

public final class NotificationSwitchListener implements ToggleListener, ActivityResultCallback {
    public final byte action;
    public final NotificationSettingsActivity activity;

    public NotificationSwitchListener(NotificationSettingsActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onToggled(boolean enabled) {
        byte action = this.action;
        NotificationSettingsActivity activity = this.activity;
        switch (action) {
            // Action 1 is the only case that schedules or cancels work; the per-type keys in the
            // other cases leave scheduling alone.
            case 1: {
                int DEFAULT_FLAG = NotificationSettingsActivity.ZERO;
                activity.getSharedPreferences("notification_settings", 0)
                        .edit().putBoolean("message_reminders", enabled).apply();
                if (enabled) {
                    // Work is scheduled here right after the permission request, without waiting
                    // for its outcome.
                    activity.requestNotificationPermission();
                    NotificationScheduler.scheduleNotificationWork(activity);
                } else {
                    NotificationScheduler.cancelNotificationWork(activity);
                }
                return;
            }
            case 2: {
                int DEFAULT_FLAG = NotificationSettingsActivity.ZERO;
                activity.getSharedPreferences("notification_settings", 0)
                        .edit().putBoolean("reply_notifications", enabled).apply();
                // setNotificationEnabled receives only the new value, not which preference changed.
                activity.setNotificationEnabled(enabled);
                return;
            }
            case 3: {
                int DEFAULT_FLAG = NotificationSettingsActivity.ZERO;
                activity.getSharedPreferences("notification_settings", 0)
                        .edit().putBoolean("like_notifications", enabled).apply();
                activity.setNotificationEnabled(enabled);
                return;
            }
            case 4: {
                int DEFAULT_FLAG = NotificationSettingsActivity.ZERO;
                activity.getSharedPreferences("notification_settings", 0)
                        .edit().putBoolean("follow_notifications", enabled).apply();
                activity.setNotificationEnabled(enabled);
                return;
            }
            case 5: {
                int DEFAULT_FLAG = NotificationSettingsActivity.ZERO;
                activity.getSharedPreferences("notification_settings", 0)
                        .edit().putBoolean("mention_notifications", enabled).apply();
                activity.setNotificationEnabled(enabled);
                return;
            }
            // Action 0, and any value not listed above, lands here and stores the direct message
            // key.
            default: {
                int DEFAULT_FLAG = NotificationSettingsActivity.ZERO;
                activity.getSharedPreferences("notification_settings", 0)
                        .edit().putBoolean("direct_message_notifications", enabled).apply();
                activity.setNotificationEnabled(enabled);
                return;
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // The callback result must be a Boolean; any other type fails the cast.
        boolean granted = ((Boolean) obj).booleanValue();
        int DEFAULT_FLAG = NotificationSettingsActivity.ZERO;
        NotificationSettingsActivity activity = this.activity;
        if (granted) {
            NotificationCheckWorker.createChannels(activity);
            NotificationScheduler.scheduleNotificationWork(activity);
        } else {
            // On denial nothing is scheduled or cancelled here, and any stored preference stays as
            // it was.
            Toast.makeText(activity, "系统通知权限未开启，消息提醒暂时无法送达",
                    Toast.LENGTH_LONG).show();
        }
    }
}
