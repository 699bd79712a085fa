/*
 * A Robolectric test that starts the stub API, signs a user in through AppSettings, features one
 * of that user's posts and seeds the saved shortcut order before it opens the order screen. It
 * reads every non-empty TextView in depth-first order to check the screen's section texts. It then
 * clicks the weekly picks entry, follows the intent that was started, and polls
 * WeeklyPicksActivity until the featured post's title shows.
 */
package com.talverex.sailboat.Activity.homepage;

import android.app.Activity;
import android.content.Intent;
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
import java.util.Arrays;
import java.util.List;

import app.session.AppSettings;
import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: the shortcut order screen lists the saved quick shortcuts first, then the other ones; the
 * weekly picks shortcut opens the weekly picks, which shows its title and, for a signed-in user,
 * the featured posts.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutOrderActivityTest {

    @Test
    public void weeklyPicksShortcutOpensWeeklyPicks() throws Exception {
        ApiServer api = ApiServer.start();
        AppSettings.userPrefs = null;
        Store.User me = api.store.createUser("13800000081", "");
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));
        api.discover().feature(api.posts().addPost(me, "本周的航海日志", "顺风", null).id);
        // commit() writes at once, so the activity built below already finds the saved visible ids
        // when it reads its preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("my_page_shortcut_order", 0).edit()
                .putString("visible_ids", "weekly_picks,history").commit();
        Activity activity = Robolectric.buildActivity(ShortcutOrderActivity.class).setup().get();
        // Running a second of main-looper work lets posted UI updates finish before the texts are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        List<String> texts = texts(root);
        // Matching from the first header means any text above it is ignored, and the five texts
        // after it must match exactly.
        int quick = texts.indexOf("快捷入口");
        assertEquals(Arrays.asList("快捷入口", "浏览记录", "本周精选帖子", "更多功能", "我的关注"),
                texts.subList(quick, quick + 5));

        // The label's TextView may have no listener of its own, so the click goes to its nearest
        // ancestor that has one.
        clickableParent(find(root, "本周精选帖子")).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeeklyPicksActivity.class.getName(), next.getComponent().getClassName());

        WeeklyPicksActivity picks = Robolectric.buildActivity(WeeklyPicksActivity.class, next).setup().get();
        // The post list fills in asynchronously. Each of up to 100 rounds sleeps 100 ms of real
        // time and then advances the looper 100 ms, about 10 seconds in all.
        for (int i = 0; i < 100 && find(picks.getWindow().getDecorView(), "本周的航海日志") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(find(picks.getWindow().getDecorView(), "本周精选帖子"));
        assertNotNull(find(picks.getWindow().getDecorView(), "本周的航海日志"));
    }

    private static List<String> texts(View view) {
        ArrayList<String> list = new ArrayList<>();
        collect(view, list);
        return list;
    }

    private static void collect(View view, ArrayList<String> list) {
        // Empty TextViews are skipped so that blank views do not shift the indices used by
        // subList.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            list.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), list);
            }
        }
    }

    private static View clickableParent(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        // contentEquals compares the CharSequence as it is. The first match in depth-first order
        // wins, and null means no match.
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
