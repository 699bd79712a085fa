package com.talverex.sailboat.setting;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.session.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 24 and 25: with a signed-in user and notifications allowed, opening the notification
 * settings schedules the periodic notification check (NotificationCheckWorker) in WorkManager,
 * which starts through androidx.startup as the manifest declares.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActivityTest {

    @Test
    public void openingSettingsSchedulesNotificationCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Robolectric creates no manifest providers by itself: start the app's startup provider.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.talverex.sailboat.androidx-startup");
        AppSettings.saveSession("token-1", "alice", "uuid-1");

        Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("notification_check_work").get();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
    }
}
