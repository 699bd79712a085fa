/*
 * Drives the follow-list screen through its public launcher in both modes and checks which users
 * and button labels appear. Follow relations are written straight into the store's following lists
 * before any screen opens, so the server sees them on the first request. Each list is opened from
 * a home activity, and the intent it started is replayed into a fresh Follow activity. await then
 * pumps the looper and forces layout until the expected row text is found.
 */
package com.talverex.sailboat.Activity.community.profile;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.session.AppSettings;

import com.talverex.sailboat.Activity.galaxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15: the follow lists, opened as the discover shortcuts open them (Follow.openFollowList),
 * list the users the signed-in user follows (getFollowings) and those who follow them
 * (getFollowers), each with the follow state of its button.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Test
    public void listsFollowingsAndFollowers() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User me = api.store.createUser("13800000215", "");
        Store.User star = api.store.createUser("13800000216", "");
        star.username = "山野摄影师";
        star.signature = "只拍日出";
        Store.User fan = api.store.createUser("13800000217", "");
        fan.username = "追光的人";
        me.following.add(star.id);
        fan.following.add(me.id);
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));
        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();

        Follow.openFollowList(home, true);
        // getNextStartedActivity hands back the intent openFollowList just fired, so the screen is
        // built exactly as that launcher would start it.
        Follow following = Robolectric.buildActivity(Follow.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root = following.getWindow().getDecorView();
        await(root, () -> find(root, "山野摄影师") != null);
        assertNotNull(find(root, "只拍日出"));
        assertNotNull(find(root, "已关注"));
        assertNull(find(root, "追光的人"));

        Follow.openFollowList(home, false);
        Follow followers = Robolectric.buildActivity(Follow.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root2 = followers.getWindow().getDecorView();
        await(root2, () -> find(root2, "追光的人") != null);
        assertEquals("粉丝", followers.title);
        assertNotNull(find(root2, "关注"));
        assertNull(find(root2, "山野摄影师"));
    }

    /** A list with no one in it shows its empty row. */
    @Test
    public void emptyListShowsEmptyRow() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User me = api.store.createUser("13800000218", "");
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));
        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();

        Follow.openFollowList(home, false);
        Follow followers = Robolectric.buildActivity(Follow.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root = followers.getWindow().getDecorView();
        await(root, () -> find(root, "暂无用户") != null);
        // The empty row is itself one item in the list, so a list with nobody in it holds exactly
        // one entry.
        assertEquals(1, followers.items.size());
    }

    private static void await(View root, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each round also measures and lays out the decor view at a fixed 1080×2340 size, so
            // rows that a list creates only during layout exist before the next check.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2340);
        }
        // After 100 rounds, about five seconds of real sleep, the condition is asserted, so a row
        // that never appears fails here.
        assertTrue(condition.getAsBoolean());
    }

    private static View find(View view, String text) {
        // Only the matching view's own visibility is checked: a visible TextView inside a hidden
        // parent still counts, but a label set to INVISIBLE or GONE does not.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) {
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
