package app.ui2;

import app.callbacks.PermissionChecker;
import app.session.AppSettings;
import app.ui3.NotificationPrefs;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.talverex.sailboat.push.NotificationCheckWorker;
import com.talverex.sailboat.push.NotificationKeepAliveService;

import java.util.LinkedHashSet;
import java.util.Set;

import app.notifications.TaskRunnable4;
import app.collections.ListUtils;

public abstract class NotificationScheduler {
    /**
     * Reminders need all of these: message_reminders on (default true), POST_NOTIFICATIONS granted
     * on API 33+, app notifications enabled, and a non-blank username and token.
     */
    public static boolean isNotificationReminderEnabled(Context context) {
        if (!NotificationPrefs.notificationPreferences(context).getBoolean("message_reminders", true)) {
            return false;
        }
        // The permission check applies only from API 33. Earlier versions skip it.
        if (Build.VERSION.SDK_INT >= 33 && PermissionChecker.Compat.checkPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
            return false;
        }
        // trim makes whitespace-only credentials count as missing.
        return new notifycompat.NotificationAccess(context).manager.areNotificationsEnabled() && !AppSettings.getUsername().trim().isEmpty() && !AppSettings.getToken().trim().isEmpty();
    }

    /**
     * Cancels all three named work entries and stops the keep-alive service, always through the
     * application context.
     */
    public static void cancelNotificationWork(Context context) {
        Context applicationContext = context.getApplicationContext();
        work.WorkScheduler workScheduler = work.WorkScheduler.getInstance(applicationContext);
        workScheduler.cancelByName("notification_check_work");
        workScheduler.cancelByName("notification_check_startup");
        workScheduler.cancelByName("notification_check_poll_chain");
        int modeDefault = NotificationKeepAliveService.MODE_DEFAULT;
        applicationContext.getApplicationContext().stopService(new Intent(applicationContext, (Class<?>) NotificationKeepAliveService.class));
    }

    /**
     * Re-checks eligibility on every call. When reminders are off, all work and the service are
     * cancelled instead.
     */
    public static void scheduleNotificationWork(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (!isNotificationReminderEnabled(applicationContext)) {
            cancelNotificationWork(applicationContext);
            return;
        }
        // Channels are created before the periodic work is enqueued or the service is started.
        NotificationCheckWorker.createChannels(applicationContext);
        NotificationKeepAliveService.createNotificationChannel(applicationContext);
        Set set = ListUtils.toSet(new LinkedHashSet<>());
        scheduling.WorkConstraints constraints = new scheduling.WorkConstraints(2, false, false, false, false, -1L, -1L, set);
        scheduling.RequestBuilder builder = new scheduling.PeriodicRequestBuilder(NotificationCheckWorker.class, (byte) 1);
        VideoQueryResult.WorkSpecData spec = (VideoQueryResult.WorkSpecData) builder.spec;
        int stateDefault = VideoQueryResult.WorkSpecData.STATE_DEFAULT;
        // Runs every 900000 ms (15 minutes). The flex is clamped to 300000..900000 ms, which here
        // keeps the full 900000.
        spec.intervalMillis = 900000L;
        spec.flexMillis = MathUtils.coerceIn(900000L, 300000L, 900000L);
        ((VideoQueryResult.WorkSpecData) builder.spec).constraints = constraints;
        scheduling.PeriodicRequest request = (scheduling.PeriodicRequest) builder.build();
        work.WorkScheduler workScheduler = work.WorkScheduler.getInstance(applicationContext);
        // Only the startup and poll-chain names are cancelled here. notification_check_work is
        // not.
        workScheduler.cancelByName("notification_check_startup");
        workScheduler.cancelByName("notification_check_poll_chain");
        VideoQueryResult.PostHolder postHolder = new VideoQueryResult.PostHolder((byte) 17);
        work.EnqueueOperation operation = new work.EnqueueOperation(request, workScheduler, postHolder, (byte) 0);
        ((app.notifications.QueueExecutor) workScheduler.taskExecutor.backgroundExecutor).execute(new TaskRunnable4(workScheduler, postHolder, operation, request, (byte) 11));
        try {
            // A RuntimeException from starting the service is ignored. The work enqueued above is
            // not undone.
            applicationContext.getApplicationContext().startForegroundService(new Intent(applicationContext, (Class<?>) NotificationKeepAliveService.class));
        } catch (RuntimeException unused) {
        }
    }
}
