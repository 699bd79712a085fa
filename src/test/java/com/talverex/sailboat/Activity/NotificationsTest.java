package com.talverex.sailboat.Activity;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: the notifications screen hosts the notifications page and reads back the stored unread count. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void screenShowsPageAndUnreadFlag() throws Exception {
        stub.api.ApiServer.start();
        // The count the notifications page stored on its last load.
        RuntimeEnvironment.getApplication().getSharedPreferences("notify_sp", Context.MODE_PRIVATE)
                .edit().putInt("last_unread_count", 2).commit();

        Notifications activity = Robolectric.buildActivity(Notifications.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.articleSaver, content.getChildAt(0));
        assertFalse(activity.articleSaver.isReleased);
        assertTrue(activity.unread);
    }
}
