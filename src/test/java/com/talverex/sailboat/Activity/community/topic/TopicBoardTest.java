/*
 * Checks a topic board screen from start to finish on ApiServer. postIn ties posts to boards
 * through PublishActions.Published forms, TopicBoard.open produces the start intent, and the
 * activity is built from that same intent. Once the first panel has loaded, the test checks the
 * titles, this board's two posts newest first, and readable colours. It then checks that tapping a
 * row opens TopicPostDetail with the post id, and that the 视频 entry of the 发帖 sheet starts
 * VideoPublishActivity with the board id. await pumps the main looper between steps.
 */
package com.talverex.sailboat.Activity.community.topic;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.session.AppSettings;
import app.topic.TopicBoardPanel;

import com.google.android.material.card.MaterialCardView;
import com.talverex.sailboat.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stub.api.ApiServer;
import stub.api.PostActions;
import stub.api.PublishActions;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14: a topic board opened as a post's board link opens it lists the board's posts from the
 * web API stand-in, newest first; tapping a post opens its detail. Its 发帖 opens the publish
 * panel, whose video entry opens the video publisher for the board.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicBoardTest {

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of running the due main-looper tasks and sleeping 10 ms, about 5
        // seconds in all; a last idle and an assertion make a condition never met fail here.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A post belongs to a board only through a form in publishes().published keyed by the post id;
     * the form's boardIds names the board and its postType is "post". The body is the title
     * followed by 的内容.
     */
    private static PostActions.Post postIn(ApiServer api, Store.User author, Store.Board board, String title) {
        PostActions.Post post = api.posts().addPost(author, title, title + "的内容", null);
        PublishActions.Published form = new PublishActions.Published();
        form.postType = "post";
        form.boardIds.add(board.id);
        api.publishes().published.put(post.id, form);
        return post;
    }

    @Test
    public void boardListsItsPostsAndOpensOne() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User author = api.store.createUser("13800000141", null);
        // userPrefs is reset to null before saveSession writes this author's session.
        AppSettings.userPrefs = null;
        AppSettings.saveSession(api.store.openSession(author), author.username, String.valueOf(author.id));
        Store.Board board = api.store.createBoard(author, "海边日落", "日落照片", null);
        board.approved = true;
        Store.Board other = api.store.createBoard(author, "山间晨雾", "", null);
        other.approved = true;
        // The other board's post is added between the two, so the expected count of 2 also proves
        // other boards' posts are left out; 第二篇 is added last and is the newest.
        postIn(api, author, board, "第一篇");
        postIn(api, author, other, "别的话题");
        PostActions.Post newest = postIn(api, author, board, "第二篇");

        // open only starts an activity; the started intent is read back so the screen gets exactly
        // the extras open put into it.
        TopicBoard.open(board.id, RuntimeEnvironment.getApplication(), board.name, "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TopicBoard screen = Robolectric.buildActivity(TopicBoard.class, intent).setup().get();

        // Three things must hold together: the screen's loaded flag, at least one panel, and both
        // of this board's posts in the first panel.
        await(() -> screen.loaded && !screen.panels.isEmpty()
                && ((TopicBoardPanel) screen.panels.get(0)).items.size() == 2);
        assertEquals("海边日落", screen.titleView.getText().toString());
        assertEquals("日落照片", screen.subtitleView.getText().toString());
        TopicBoardPanel panel = (TopicBoardPanel) screen.panels.get(0);
        assertEquals("第二篇", ((JSONObject) panel.items.get(0)).optString("title"));
        assertEquals("第一篇", ((JSONObject) panel.items.get(1)).optString("title"));

        RecyclerView list = panel.recyclerView;
        // The list is measured and laid out by hand at 1080 by 1920; without a layout pass the
        // RecyclerView has bound no rows and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        // The card's title reads on its card, the tab's label on the page, the board's name on the bar.
        readable(find(first.itemView, "第二篇"), ((MaterialCardView) first.itemView).getCardBackgroundColor().getDefaultColor());
        // The tab's header label is the text equal to panel.subtitle, and it is checked against
        // the app's Software_background colour.
        readable(find(panel.headerView, panel.subtitle), screen.getColor(R.color.Software_background));
        readable(screen.titleView, ((ColorDrawable) screen.appBar.getBackground()).getColor());
        first.itemView.performClick();

        // The tap shows up as the next started intent; only its class name and its post_id extra
        // are checked.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail",
                opened.getComponent().getClassName());
        assertEquals(newest.id, opened.getLongExtra("post_id", 0));

        screen.publishButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        // The sheet opened by publishButton is taken to be the decor view's last child, the view
        // added most recently.
        View sheet = decor.getChildAt(decor.getChildCount() - 1);
        View video = find(sheet, "视频");
        // The 视频 label has no click listener of its own, so the loop climbs to the nearest
        // ancestor that has one.
        while (!video.hasOnClickListeners()) {
            video = (View) video.getParent();
        }
        video.performClick();
        // The sheet slides away (a spring left running would stall the next tests' springs).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // After a second of looper time the sheet must have removed itself from the window.
        assertTrue(!sheet.isAttachedToWindow());
        Intent publish = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.talverex.sailboat.Activity.community.publish.VideoPublishActivity",
                publish.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is absent, so a missing board id fails this
        // check.
        assertEquals(board.id, publish.getIntExtra("extra_board_id", 0));
    }

    /** The text's colour stands out from the opaque background (contrast at least 3). */
    private static void readable(View text, int background) {
        // Only opaque backgrounds pass: 0 is rejected, and calculateContrast throws on any
        // translucent colour.
        assertTrue(background != 0 && ColorUtils.calculateContrast(((TextView) text).getCurrentTextColor(), background) >= 3);
    }

    /**
     * Pre-order search that returns the first TextView whose text equals text, or null if none
     * does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
