/*
 * Sends the boot broadcast to a signed-in app under Robolectric and checks both outcomes. With
 * reminders on, WorkManager must hold one enqueued unique work named notification_check_work that
 * needs a connected network, and a start of NotificationKeepAliveService must be recorded; the
 * test then builds that service itself to inspect its foreground notification and tap intent. With
 * message_reminders set false, no service start may be recorded, a stop of the keep-alive service
 * must be, and any work under that name must be finished. Each test calls signIn first.
 */
package com.talverex.sailboat.push;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.session.AppSettings;
import app.ui3.NotificationPrefs;

import com.talverex.sailboat.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 25: after the phone boots, the manifest's NotificationBootReceiver schedules the periodic
 * notification check (NotificationCheckWorker) and starts the keep-alive service, whose
 * foreground notification opens the app; with the message reminders switched off it starts
 * nothing and stops the service.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationBootReceiverTest {

    @Test
    public void bootStartsKeepAliveServiceAndSchedulesCheck() throws Exception {
        Application app = signIn("13800000251");

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // idleFor moves the simulated clock one second and runs every main-looper task due by
        // then, which delivers the broadcast and whatever the receiver posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // getWorkInfosForUniqueWork returns a future, and get() blocks until WorkManager answers;
        // exactly one entry means the scheduling left a single work under the unique name.
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("notification_check_work").get();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
        assertEquals(NetworkType.CONNECTED, infos.get(0).getConstraints().getRequiredNetworkType());

        // Robolectric only records startService requests without creating the service, so the
        // recorded intent is used below to build it by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(NotificationKeepAliveService.class.getName(), started.getComponent().getClassName());
        // create().startCommand(0, 1) runs onCreate and then onStartCommand with flags 0 and start
        // id 1; the foreground notification checked next has to be posted by then.
        ServiceController<NotificationKeepAliveService> service =
                Robolectric.buildService(NotificationKeepAliveService.class, started).create().startCommand(0, 1);
        try {
            Notification notification = shadowOf(service.get()).getLastForegroundNotification();
            assertNotNull(notification);
            assertTrue(service.get().foregroundStarted);
            // The notification sits on the silent channel that the scheduling created.
            assertNotNull(app.getSystemService(android.app.NotificationManager.class)
                    .getNotificationChannel(notification.getChannelId()));
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        } finally {
            // Destroying in finally also runs when an assertion fails, so the service's lifecycle
            // is always ended.
            service.destroy();
        }
    }

    @Test
    public void bootWithRemindersOffStartsNothing() throws Exception {
        Application app = signIn("13800000252");
        // commit() writes synchronously, so the preference is already off when the receiver reads
        // it.
        NotificationPrefs.notificationPreferences(app).edit().putBoolean("message_reminders", false).commit();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(NotificationKeepAliveService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // An empty list also passes: the loop only rejects work that is still enqueued, running or
        // blocked.
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosForUniqueWork("notification_check_work").get()) {
            assertTrue(info.getState().isFinished());
        }
    }

    private static Application signIn(String phone) throws Exception {
        // Both statics are cleared so the session settings and binder are rebuilt for this test's
        // application instead of kept from an earlier test's.
        AppSettings.userPrefs = null;
        app.session.StateBinder.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Robolectric creates no manifest providers by itself: start the app's startup provider.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.talverex.sailboat.androidx-startup");
        ApiServer api = ApiServer.start();
        Store.User me = api.store.createUser(phone, "");
        // Opens a session for the new user in the ApiServer's store and saves its token, username
        // and the user's id as text, so the app counts as signed in.
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));
        return app;
    }
}
