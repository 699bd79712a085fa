/*
 * Seeds three boards, of which only 帆船赛事 is both approved and matching 帆船. The test types "#帆船"
 * into the topic picker and waits until the search page has expanded and has nothing more to load.
 * It then checks that the keyword dropped its leading #, and that the single result is that board,
 * both by id through topicIdOf and by name.
 */
package com.talverex.sailboat.Activity.community.topic;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: typing a keyword in the topic picker lists the approved boards that match it. */
@RunWith(RobolectricTestRunner.class)
public class TopicSelectActivityTest {

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Unlike idle(), idleFor moves the looper clock forward 50 ms each round, so tasks posted
        // with a delay also run; 500 rounds give 25 seconds of looper time on top of the 10 ms
        // real sleeps.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void keywordListsMatchingBoards() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User creator = api.store.createUser("13800000142", null);
        Store.Board match = api.store.createBoard(creator, "帆船赛事", "赛事报名与成绩", null);
        match.approved = true;
        // This board matches the keyword but stays unapproved, so it must not be listed.
        api.store.createBoard(creator, "帆船装备", "还在审核", null);
        // Approved, but its name lacks the keyword.
        api.store.createBoard(creator, "潜水", "", null).approved = true;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicSelectActivity.class)
                .putExtra("extra_selection_id", 7);
        TopicSelectActivity screen = Robolectric.buildActivity(TopicSelectActivity.class, intent).setup().get();
        screen.searchField.setText("#帆船");
        await(() -> screen.page.expanded && !screen.page.hasMore);

        assertEquals("帆船", screen.keyword);
        // Exactly one result, because only 帆船赛事 is both approved and contains 帆船.
        assertEquals(1, screen.searchItems.size());
        assertEquals(match.id, TopicSelectActivity.topicIdOf((JSONObject) screen.searchItems.get(0)));
        assertEquals("帆船赛事", ((JSONObject) screen.searchItems.get(0)).optString("name"));
    }
}
