/*
 * Checks that the browsing-history screen lists, under the "今天" day header, both a board view
 * recorded straight into the store and a post view made by opening that post's detail page,
 * followed by the "没有更多了" end-of-list footer. The test signs a user in, records both views, opens
 * the detail page and polls until it reports loaded, then opens the history screen and polls its
 * view tree for the post title before asserting. The two private helpers do the waiting and the
 * depth-first text search.
 */
package com.talverex.sailboat.Activity.community.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.session.AppSettings;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: the browsing history lists the posts the signed-in user opened and the boards viewed, under a day header. */
@RunWith(RobolectricTestRunner.class)
public class historyTest {

    @Test
    public void listsViewedPostsUnderToday() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000015", "");
        // The session is saved before any screen is built, so the detail page and the history
        // screen both make their requests as this user.
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        api.store.recordView(user, "board", 7, "风光摄影");
        // The post is viewed as its detail page opens it.
        long postId = api.posts().addPost(user, "周末去湖边拍日落", "带上三脚架", null).id;
        TopicPostDetail detail = Robolectric.buildActivity(TopicPostDetail.class, new Intent(
                RuntimeEnvironment.getApplication(), TopicPostDetail.class).putExtra("post_id", postId)).setup().get();
        // Polls up to 100 rounds of 50 ms, about 5 s, idling the main looper each round so
        // callbacks posted by loading threads run. History is opened only after detailLoaded turns
        // true, so the post view has already been made.
        for (int i = 0; i < 100 && !detail.detailLoaded; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Activity activity = Robolectric.buildActivity(history.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waiting on the post title means the list has arrived before the header, board and footer
        // are checked.
        waitFor(root, "周末去湖边拍日落");

        assertNotNull(find(root, "今天"));
        assertNotNull(find(root, "周末去湖边拍日落"));
        assertNotNull(find(root, "风光摄影"));
        assertNotNull(find(root, "没有更多了"));
    }

    /**
     * Up to 100 rounds of a 100 ms sleep plus 100 ms of looper time, about 10 s. It returns
     * quietly on timeout and leaves the failure to the assertions that follow.
     */
    private static void waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100 && find(root, text) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly; contentEquals
     * compares characters, so styled text still matches. Returns null when nothing matches.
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
