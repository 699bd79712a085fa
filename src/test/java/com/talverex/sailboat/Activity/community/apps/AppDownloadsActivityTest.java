package com.talverex.sailboat.Activity.community.apps;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 19: the downloads page lists the app packages that AppDownloadManager recorded; clearing
 * removes the finished ones and keeps a paused one.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadsActivityTest {

    @Test
    public void clearingRemovesFinishedDownloads() throws Exception {
        // Two records as AppDownloadManager keeps them: one installed, one paused halfway.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_package_downloads", 0);
        prefs.edit()
                .putString("record_501", "{\"name\":\"潮汐表\",\"version\":\"2.1.0\",\"total\":1000,\"created_at\":1700000000}")
                .putLong("size_501", 1000L).putString("stage_501", "INSTALLED")
                .putString("record_502", "{\"name\":\"星图\",\"version\":\"1.0.3\",\"total\":2000,\"created_at\":1700000100}")
                .putLong("size_502", 2000L).putString("stage_502", "PAUSED")
                .commit();

        Activity activity = Robolectric.buildActivity(AppDownloadsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        idle();
        // Each row shows its task's state (the holder's bind sets no name).
        assertNotNull(find(root, "已安装"));
        assertNotNull(find(root, "已暂停"));

        List<View> clear = new ArrayList<>();
        findAll(root, "清理", clear);
        clear.get(0).performClick();
        idle();
        // The confirmation's own button reads 清理 as well.
        clear.clear();
        findAll(root, "清理", clear);
        assertEquals(2, clear.size());
        clear.get(1).performClick();
        idle();

        assertFalse(prefs.contains("record_501"));
        assertTrue(prefs.contains("record_502"));
        assertNull(find(root, "已安装"));
        assertNotNull(find(root, "已暂停"));
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static void findAll(View view, String text, List<View> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text) && view.isShown()) {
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
