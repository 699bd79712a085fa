/*
 * Checks that the first ToggleSwitch on the app settings screen shows
 * SessionUtils.isVideoAutoplay(), that clicking it flips that stored value, and that an activity
 * built afterwards shows the flipped state. A session is saved before the screen opens. idle()
 * runs the main looper for 500 ms of simulated time, then sleeps 50 ms of real time so posted work
 * can settle.
 */
package com.talverex.sailboat.setting;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.session.AppSettings;
import app.session.SessionUtils;
import app.ui.settings.ToggleSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 24: on the app settings screen, flipping the first switch (video autoplay) stores the new
 * state where the post videos read it, and the screen shows it again when reopened.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsActivityTest {

    @Test
    public void autoplaySwitchIsStoredAndShownAgain() throws Exception {
        AppSettings.saveSession("token-app-settings", "alice", "uuid-app-settings");
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        idle();
        ToggleSwitch autoplay = firstSwitch(activity.getWindow().getDecorView());
        assertNotNull(autoplay);
        // The expected state is read from storage rather than assumed, so the test holds whichever
        // value an earlier run left.
        boolean before = SessionUtils.isVideoAutoplay();
        assertEquals(before, autoplay.checked);

        autoplay.performClick();
        idle();

        assertEquals(!before, SessionUtils.isVideoAutoplay());
        // A second instance has none of the first one's views, so its switch can only show the
        // flipped state by reading it back from storage.
        AppSettingsActivity reopened = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        idle();
        assertEquals(!before, firstSwitch(reopened.getWindow().getDecorView()).checked);
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(50);
    }

    /**
     * Children are searched in index order, depth first, so the switch found is the earliest in
     * the view tree; null when there is none, which assertNotNull reports.
     */
    private static ToggleSwitch firstSwitch(View view) {
        if (view instanceof ToggleSwitch) {
            return (ToggleSwitch) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ToggleSwitch found = firstSwitch(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
