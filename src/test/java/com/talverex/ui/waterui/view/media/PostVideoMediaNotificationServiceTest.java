/*
 * Robolectric only records a started service, so the test takes the intent queued by execute and
 * drives the service itself: create, a first startCommand with that intent, then a second carrying
 * the stop action. The notification is read from the shadow's last foreground notification.
 * Whether the service ended is read from the shadow's stop flags and from the static
 * PendingTask.currentRef.
 */
package com.talverex.ui.waterui.view.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import app.base.BaseActivity;
import app.image.PendingTask;
import app.live.player.VideoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

/**
 * Job 23: a post video handed to the media notification (PendingTask.execute) shows the post's
 * title and author with its play/pause and stop buttons; stop ends the task and removes the
 * notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PostVideoMediaNotificationServiceTest {

    @Test
    public void showsPostVideoAndStops() {
        Application app = RuntimeEnvironment.getApplication();
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout card = new FrameLayout(page);
        page.setContentView(card);
        VideoPlayerView player = new VideoPlayerView(page);
        card.addView(player, new FrameLayout.LayoutParams(-1, 400));
        player.setSource("https://media.example/video/42.mp4");
        // Runs whatever setup, layout or setSource posted to the main looper, so the player is
        // settled before the task takes it.
        shadowOf(Looper.getMainLooper()).idle();

        PendingTask task = new PendingTask(page, player, "周末出海", "船长", 42L);
        task.execute();
        // Null here would mean execute started no service.
        Intent show = shadowOf(app).getNextStartedService();
        assertNotNull(show);
        // startCommand hands the queued intent to the service's onStartCommand, which is where the
        // foreground notification is expected to be posted.
        ServiceController<PostVideoMediaNotificationService> controller =
                Robolectric.buildService(PostVideoMediaNotificationService.class, show).create().startCommand(0, 1);
        PostVideoMediaNotificationService service = controller.get();
        ShadowService shadow = shadowOf(service);
        Notification notification = shadow.getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("周末出海", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("船长", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Two actions are expected, and only the second, the stop button, has its title checked.
        assertEquals(2, notification.actions.length);
        assertEquals("停止", notification.actions[1].title.toString());
        // postId is a field of the service and should hold the id given to PendingTask, 42.
        assertEquals(42L, service.postId);

        // The notification's stop button: the task is no longer current and the service ends.
        controller.withIntent(new Intent(service, PostVideoMediaNotificationService.class)
                .setAction("com.talverex.sailboat.action.POST_VIDEO_STOP")).startCommand(0, 2);
        // isStoppedBySelf reflects a stopSelf call and isForegroundStopped a stopForeground call,
        // both expected while the service handles the stop action.
        assertTrue(shadow.isStoppedBySelf());
        assertTrue(shadow.isForegroundStopped());
        // currentRef is static, so it outlives this test unless the stop clears it.
        assertNull(PendingTask.currentRef.get());
    }
}
