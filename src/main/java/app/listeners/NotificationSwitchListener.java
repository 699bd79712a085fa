package app.listeners;

import app.permission.PermissionCallback;
import app.ui2.NotificationScheduler;
import app.picker.FileChooserCallback;

import android.widget.Toast;

import com.talverex.sailboat.push.NotificationCheckWorker;
import com.talverex.sailboat.setting.NotificationSettingsActivity;

/**
 * Action 1 is the message-reminder switch, and 2–5 and any other code each store one notification
 * preference. This class also receives the notification permission result.
 */
public final class NotificationSwitchListener implements FileChooserCallback, PermissionCallback {
    public final byte action;
    public final NotificationSettingsActivity activity;

    public NotificationSwitchListener(NotificationSettingsActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(boolean enabled) {
        byte action = this.action;
        NotificationSettingsActivity activity = this.activity;
        switch (action) {
            case 1: {
                int DEFAULT_FLAG = NotificationSettingsActivity.DEFAULT_FLAG;
                // Mode 0 is MODE_PRIVATE. apply() writes asynchronously, and the flag is saved
                // before any scheduling.
                activity.getSharedPreferences("notification_settings", 0)
                        .edit().putBoolean("message_reminders", enabled).apply();
                if (enabled) {
                    // Enabling requests permission and schedules work at once without waiting for
                    // the result. A grant schedules the work again.
                    activity.requestPermission();
                    NotificationScheduler.scheduleNotificationWork(activity);
                } else {
                    // Disabling cancels scheduled reminder work.
                    NotificationScheduler.cancelNotificationWork(activity);
                }
                return;
            }
            case 2: {
                int DEFAULT_FLAG = NotificationSettingsActivity.DEFAULT_FLAG;
                activity.getSharedPreferences("notification_settings", 0)
                        .edit().putBoolean("reply_notifications", enabled).apply();
                // syncSetting receives only the new value, not which preference changed.
                activity.syncSetting(enabled);
                return;
            }
            case 3: {
                int DEFAULT_FLAG = NotificationSettingsActivity.DEFAULT_FLAG;
                activity.getSharedPreferences("notification_settings", 0)
                        .edit().putBoolean("like_notifications", enabled).apply();
                activity.syncSetting(enabled);
                return;
            }
            case 4: {
                int DEFAULT_FLAG = NotificationSettingsActivity.DEFAULT_FLAG;
                activity.getSharedPreferences("notification_settings", 0)
                        .edit().putBoolean("follow_notifications", enabled).apply();
                activity.syncSetting(enabled);
                return;
            }
            case 5: {
                int DEFAULT_FLAG = NotificationSettingsActivity.DEFAULT_FLAG;
                activity.getSharedPreferences("notification_settings", 0)
                        .edit().putBoolean("mention_notifications", enabled).apply();
                activity.syncSetting(enabled);
                return;
            }
            default: {
                int DEFAULT_FLAG = NotificationSettingsActivity.DEFAULT_FLAG;
                activity.getSharedPreferences("notification_settings", 0)
                        .edit().putBoolean("direct_message_notifications", enabled).apply();
                activity.syncSetting(enabled);
                return;
            }
        }
    }

    @Override
    public void onPermissionResult(Object obj) {
        // obj must be a Boolean; null or another type throws.
        boolean granted = ((Boolean) obj).booleanValue();
        int DEFAULT_FLAG = NotificationSettingsActivity.DEFAULT_FLAG;
        NotificationSettingsActivity activity = this.activity;
        if (granted) {
            // Channels are created before the work is scheduled.
            NotificationCheckWorker.createChannels(activity);
            NotificationScheduler.scheduleNotificationWork(activity);
        } else {
            // A denial leaves the saved reminder preference on and only shows a long toast.
            Toast.makeText(activity, "系统通知权限未开启，消息提醒暂时无法送达",
                    Toast.LENGTH_LONG).show();
        }
    }
}
