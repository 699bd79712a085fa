package com.talverex.sailboat.Activity.community.live;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: a live room opened without a stream shows its player's not-live state and its discussion. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {

    @Test
    public void roomWithoutStreamShowsNotLive() {
        Activity activity = Robolectric.buildActivity(LiveRoomActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        View status = find(root, "暂未开播");
        assertNotNull(status);
        assertEquals(View.VISIBLE, status.getVisibility());
        // No stream: the player offers no reconnect.
        View reconnect = find(root, "重新连接");
        assertNotNull(reconnect);
        assertEquals(View.GONE, reconnect.getVisibility());
        assertNotNull(find(root, "讨论区"));
        assertFalse(activity.isFinishing());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
