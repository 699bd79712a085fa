package com.talverex.sailboat.setting;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat2.CacheCategory;
import app.session.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 24: on the cache screen, confirming the clearing of the post images deletes the post image
 * folders of the app's cache dir and keeps the others.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheManagementActivityTest {

    @Test
    public void clearingPostImagesEmptiesTheirFolders() throws Exception {
        // The image loader keeps its context in a static: an earlier test's application leaves it set.
        app.media2.ImageLoader.instance = null;
        // With a session the screen sends touch_activity, which builds the app's shared HTTP clients;
        // they keep the proxy selector of their making, so the stand-in must be routed first.
        stub.api.ApiServer.start();
        AppSettings.saveSession("token-cache", "alice", "uuid-cache");
        CacheManagementActivity activity = Robolectric.buildActivity(CacheManagementActivity.class).setup().get();
        File posts = write(new File(activity.getCacheDir(), "images/post-1.jpg"));
        File avatars = write(new File(activity.getCacheDir(), "avatars/user-1.jpg"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View row = find(activity.getWindow().getDecorView(), CacheCategory.POST.label);
        assertNotNull(row);
        ((View) row.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The confirm sheet's clearing button is the first of its buttons.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup sheet = (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        ((LinearLayout) sheet.getChildAt(2)).getChildAt(0).performClick();
        for (int i = 0; i < 100 && posts.exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertFalse(posts.exists());
        assertTrue(avatars.exists());
    }

    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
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
