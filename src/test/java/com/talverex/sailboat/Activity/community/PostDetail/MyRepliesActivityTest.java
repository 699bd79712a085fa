/*
 * Exercises the my-replies screen as the my_replies shortcut opens it. open() starts an ApiServer,
 * saves a session for a new account, lets ShortcutRegistry start the screen from a bare activity,
 * and drains the first tab's load. No answer arrives for that load, so the tests feed a page
 * straight into the first tab through ResultHandler. They then check how the tab shows it, or that
 * a page arriving after the session has switched accounts closes the screen. A last test opens the
 * screen signed out.
 */
package com.talverex.sailboat.Activity.community.PostDetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.community.detail.ReplyListController;
import app.discover.ShortcutRegistry;
import app.login.ResultHandler;
import app.session.AppSettings;
import app.upload.UploadResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10: my replies, opened signed in from the "my_replies" shortcut. The list's request names
 * its action by a hidden string, which the stand-in leaves unanswered; a page of replies is handed
 * to the tab's own result callback as the client hands the server's answer to it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRepliesActivityTest {

    private static MyRepliesActivity open(String phone) throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser(phone, "");
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        // A plain Activity serves as the launcher. The screen's real Intent, with whatever extras
        // the shortcut adds, is read back from its started-activity queue.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ShortcutRegistry.openShortcut(home, "my_replies");
        Intent started = shadowOf(home).getNextStartedActivity();
        MyRepliesActivity activity = Robolectric.buildActivity(MyRepliesActivity.class, started).setup().get();
        ReplyListController page = activity.tabPages[0];
        // Waits while the first tab is loading, at most 100 rounds of 50 ms sleep and 100 ms of
        // looper time. One more second then lets the tab's views settle.
        for (int i = 0; i < 100 && page.loading; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** One page of replies as the server answers the list: items and pagination. */
    private static UploadResult page(String username) throws Exception {
        // A reply in the server's shape, id 7 on post 3; the test below expects the tab to expose
        // that id as reply_id.
        JSONObject reply = new JSONObject().put("id", 7).put("post_id", 3).put("title", "周末出海")
                .put("content", "一起去").put("username", username).put("created_at", "2026-12-20 10:00:00");
        return UploadResult.success(new JSONObject().put("items", new JSONArray().put(reply))
                .put("pagination", new JSONObject().put("page", 1).put("has_next", false)));
    }

    @Test
    public void listsTheUsersReplies() throws Exception {
        MyRepliesActivity activity = open("13800000031");
        ReplyListController page = activity.tabPages[0];
        assertNotNull(activity.tabPages[1]);
        assertEquals(2, activity.viewPager.getAdapter().getItemCount());
        // The first load has run; with no answer the empty tab shows its label, not the spinner.
        assertFalse(page.loading);
        assertEquals(View.VISIBLE, activity.titleView.getVisibility());
        assertEquals(View.GONE, activity.loadingBar.getVisibility());

        // Hands the page to the first tab through the same callback class the client uses,
        // bypassing the network.
        new ResultHandler(page, 1, (byte) 1).onResult(page(AppSettings.getUsername()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // RecyclerView binds rows only after measure and layout, so a 1080 by 1920 pass is forced
        // before the reply's text is searched for.
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 1920);

        assertEquals(1, page.replies.size());
        assertEquals(7L, ((JSONObject) page.replies.get(0)).optLong("reply_id"));
        assertNotNull(find(page.recyclerView, "周末出海"));
        assertNotNull(find(page.recyclerView, "一起去"));
        assertEquals(View.GONE, activity.titleView.getVisibility());
    }

    @Test
    public void pageForAnotherAccountClosesTheScreen() throws Exception {
        MyRepliesActivity activity = open("13800000032");
        ReplyListController page = activity.tabPages[0];
        // The saved session is replaced after the screen loaded, so the page arrives for an
        // account other than the one the screen opened with. The tab must keep its replies empty
        // and finish the screen.
        AppSettings.saveSession("other-token", "另一个账号", "99");

        new ResultHandler(page, 1, (byte) 1).onResult(page("另一个账号"));

        assertTrue(activity.isFinishing());
        assertTrue(page.replies.isEmpty());
    }

    @Test
    public void openedSignedOutFinishes() {
        // Empty token, name and id mean signed out. create() alone is enough, because the screen
        // is already finishing once onCreate returns.
        AppSettings.saveSession("", "", "");
        MyRepliesActivity activity = Robolectric.buildActivity(MyRepliesActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search for a visible TextView whose text equals the string exactly. A hidden
     * group is skipped with all its children, so rows that are not shown do not count.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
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
