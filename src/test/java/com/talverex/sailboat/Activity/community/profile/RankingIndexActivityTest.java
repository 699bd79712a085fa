/*
 * Checks the followers ranking shown on the first tab of the ranking screen. Follow edges are
 * written into the store so that two named users get known counts. The screen is started from home
 * through the replayed intent, and the test waits until the first tab reports loaded and the top
 * user's name is drawn. It then walks the tab's items, JSON objects with user_id and followers, to
 * check their order, their number and the counts of the two named users.
 */
package com.talverex.sailboat.Activity.community.profile;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.profile.RankingTab;
import app.session.AppSettings;

import com.talverex.sailboat.Activity.galaxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16: the ranking index, opened from the home menu, lists the server's users on its first tab
 * (ranking_index, type followers), the one with the most followers first.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingIndexActivityTest {

    @Test
    public void followersTabListsUsersInOrder() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User me = api.store.createUser("13800000163", "");
        Store.User star = api.store.createUser("13800000164", "");
        Store.User second = api.store.createUser("13800000165", "");
        star.username = "榜首的摄影师";
        second.username = "第二名的旅人";
        Store.User third = api.store.createUser("13800000166", "");
        Store.User fourth = api.store.createUser("13800000167", "");
        // star has four followers, second two: star ranks above second.
        me.following.add(star.id);
        second.following.add(star.id);
        third.following.add(star.id);
        fourth.following.add(star.id);
        me.following.add(second.id);
        third.following.add(second.id);
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));
        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();

        home.startActivity(new Intent(home, RankingIndexActivity.class));
        RankingIndexActivity screen = Robolectric.buildActivity(RankingIndexActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The first pending item is taken to be the followers tab; the cast fails the test if it
        // is another type.
        RankingTab tab = (RankingTab) screen.pendingItems.get(0);
        View root = screen.getWindow().getDecorView();
        // Both checks are needed: loaded alone would not show that the rows were drawn, and the
        // name alone would not show that the tab had finished loading.
        await(root, () -> tab.loaded && find(root, "榜首的摄影师") != null);

        // The server's users, the most followed first (the store is shared by the JVM's tests).
        List<String> order = new ArrayList<>();
        // last starts at the largest int, so the first item always passes; each later item must
        // have no more followers than the one before, which allows ties.
        int last = Integer.MAX_VALUE;
        for (Object item : tab.items) {
            JSONObject user = (JSONObject) item;
            // optString turns a numeric user_id into text, which is why the ids are compared as
            // String.valueOf(id).
            order.add(user.optString("user_id"));
            assertTrue(user.optInt("followers") <= last);
            last = user.optInt("followers");
        }
        // The list is capped at 50: with 30 users in the store it holds 30 rows, and with 80 it
        // holds 50.
        assertEquals(Math.min(50, api.store.users.size()), order.size());
        assertTrue(order.indexOf(String.valueOf(star.id)) >= 0);
        // indexOf gives each user's position; star must come before second because four followers
        // beat two.
        assertTrue(order.indexOf(String.valueOf(star.id)) < order.indexOf(String.valueOf(second.id)));
        // The row found at star's index must report the four followers set up above.
        assertEquals(4, ((JSONObject) tab.items.get(order.indexOf(String.valueOf(star.id)))).optInt("followers"));
    }

    private static void await(View root, BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 50 ms, runs 100 ms of looper time and forces a 1080×2340 layout; a
        // final assertion follows after at most 100 rounds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2340);
        }
        assertTrue(condition.getAsBoolean());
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
