/*
 * Controls background polling for message notifications. scheduleNotificationWork checks
 * isNotificationReminderEnabled and either clears all notification work through
 * cancelNotificationWork or creates channels, enqueues a periodic worker and starts a keep-alive
 * service, both paths using the same unique work names.
 */
package app.ui2;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import app.session.AppSettings;
import app.ui3.NotificationPrefs;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.talverex.sailboat.push.NotificationCheckWorker;
import com.talverex.sailboat.push.NotificationKeepAliveService;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.collections.ListUtils;

public abstract class NotificationScheduler {
    /**
     * True only when every check passes in order: the "message_reminders" preference (default
     * true), POST_NOTIFICATIONS granted on API 33 and later, notifications enabled for the app,
     * and a username and token not blank after trimming.
     */
    public static boolean isNotificationReminderEnabled(Context context) {
        if (!NotificationPrefs.notificationPreferences(context).getBoolean("message_reminders", true)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled() && !AppSettings.getUsername().trim().isEmpty() && !AppSettings.getToken().trim().isEmpty();
    }

    public static void cancelNotificationWork(Context context) {
        Context applicationContext = context.getApplicationContext();
        WorkManager workScheduler = WorkManager.getInstance(applicationContext);
        // All three unique work names are cancelled and the keep-alive service is stopped; with
        // nothing scheduled these calls have no effect.
        workScheduler.cancelUniqueWork("notification_check_work");
        workScheduler.cancelUniqueWork("notification_check_startup");
        workScheduler.cancelUniqueWork("notification_check_poll_chain");
        int modeDefault = NotificationKeepAliveService.MODE_DEFAULT;
        applicationContext.getApplicationContext().stopService(new Intent(applicationContext, (Class<?>) NotificationKeepAliveService.class));
    }

    public static void scheduleNotificationWork(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Disabled reminders also tear down anything scheduled earlier, so a call after reminders
        // are turned off stops polling.
        if (!isNotificationReminderEnabled(applicationContext)) {
            cancelNotificationWork(applicationContext);
            return;
        }
        NotificationCheckWorker.createChannels(applicationContext);
        NotificationKeepAliveService.createNotificationChannel(applicationContext);
        Set set = ListUtils.toSet(new LinkedHashSet<>());
        // Only a connected network is required; the charging, idle, battery and storage flags are
        // false, the content-trigger delays are -1 and the trigger set is empty.
        Constraints constraints = new Constraints(NetworkType.CONNECTED, false, false, false, false, -1L, -1L, set);
        // Interval and flex are both 900000 ms (15 minutes), since clamping 900000 between 300000
        // and 900000 leaves 900000, so each run may fall anywhere in its period.
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(NotificationCheckWorker.class,
                900000L, TimeUnit.MILLISECONDS, MathUtils.clamp(900000L, 300000L, 900000L), TimeUnit.MILLISECONDS);
        builder.setConstraints(constraints);
        PeriodicWorkRequest request = builder.build();
        WorkManager workScheduler = WorkManager.getInstance(applicationContext);
        // Startup and poll-chain work is cancelled so neither runs alongside the periodic work.
        workScheduler.cancelUniqueWork("notification_check_startup");
        workScheduler.cancelUniqueWork("notification_check_poll_chain");
        // A work of that name already queued is updated in place with the new request.
        workScheduler.enqueueUniquePeriodicWork("notification_check_work", ExistingPeriodicWorkPolicy.UPDATE, request);
        // A RuntimeException from starting the foreground service is discarded, leaving the
        // periodic work enqueued even when the service cannot start.
        try {
            applicationContext.getApplicationContext().startForegroundService(new Intent(applicationContext, (Class<?>) NotificationKeepAliveService.class));
        } catch (RuntimeException unused) {
        }
    }
}
