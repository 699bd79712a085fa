/*
 * Checks About's update check against the ApiServer's store. The first click must end in the
 * up-to-date toast; after a newer release is added to the store, a second click must put the offer
 * for 0.116.0 and its release notes on screen. Both waits poll with idle(), which sleeps so
 * answers on other threads can arrive and then runs the main looper, and give up after 50 rounds,
 * about five seconds of real time, leaving the assertions to report the failure.
 */
package com.talverex.sailboat.setting;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 24: About's 检测更新 asks the server for the app's latest release: with none newer it says
 * the app is up to date; once a newer one is published it offers that version.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutAppTest {

    @Test
    public void checkUpdateSaysUpToDateThenOffersNewRelease() throws Exception {
        ApiServer api = ApiServer.start();
        AboutApp activity = Robolectric.buildActivity(AboutApp.class).setup().get();
        idle();
        View check = find(activity.getWindow().getDecorView(), "检测更新");
        // The text found is a label inside the row; walking up the parents until one has a click
        // listener reaches the view that handles the tap.
        while (!check.hasOnClickListeners()) {
            check = (View) check.getParent();
        }
        check.performClick();
        for (int i = 0; i < 50 && !"当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());

        // The release is added only after the first check, so the two clicks on the same button
        // get different answers from the server.
        api.store.addAppRelease("0.116.0", "修复了若干问题", "https://download.example/sailboat-0.116.0.apk");
        check.performClick();
        View offer = null;
        for (int i = 0; i < 50 && offer == null; i++) {
            idle();
            offer = find(activity.getWindow().getDecorView(), "发现新版本 0.116.0");
        }
        assertNotNull(offer);
        assertNotNull(find(activity.getWindow().getDecorView(), "修复了若干问题"));
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the string; contentEquals
     * compares characters, so styled text matches too, and null means no view carries it.
     */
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
