/*
 * Fills in the topic creation form for a signed-in user and submits it by clicking bottomCard. It
 * then checks that the activity finishes with RESULT_OK and a message naming the topic, and that
 * ApiServer's store gained exactly one board. The board's name comes from the extra_initial_name
 * extra, its description from the body field and its creator from the session's user. Before
 * submitting, the test also checks the character counter and that the label and counter contrast
 * with the page colour.
 */
package com.talverex.sailboat.Activity.community.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.talverex.sailboat.R;

import app.session.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: a signed-in user proposes a new topic; the server keeps it for review and the form closes. */
@RunWith(RobolectricTestRunner.class)
public class TopicCreateActivityTest {

    @Test
    public void submittedTopicIsKeptForReview() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000002", null);
        AppSettings.saveSession(api.store.openSession(user), user.username, "uuid-" + user.id);
        // The board count is taken first so that the new board can be read at index before, which
        // assumes boards grows by appending.
        int before = api.store.boards.size();

        // Opened from the topic picker with the name it searched for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicCreateActivity.class)
                .putExtra("extra_initial_name", "夜景摄影");
        TopicCreateActivity activity = Robolectric.buildActivity(TopicCreateActivity.class, intent).setup().get();
        activity.bodyEditText.setText("分享城市夜景作品");
        // The body 分享城市夜景作品 has 8 characters, shown against a limit of 200.
        assertEquals("8/200", activity.counterView.getText().toString());
        // The labels and the counter read on the page.
        ArrayList<View> label = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains 话题标签, ignoring case, and the
        // first match is taken as the label.
        activity.getWindow().getDecorView().findViewsWithText(label, "话题标签", View.FIND_VIEWS_WITH_TEXT);
        int page = activity.getColor(R.color.Software_background);
        assertTrue(ColorUtils.calculateContrast(((TextView) label.get(0)).getCurrentTextColor(), page) >= 3);
        assertTrue(ColorUtils.calculateContrast(activity.counterView.getCurrentTextColor(), page) >= 3);
        activity.bottomCard.performClick();
        // Each of up to 50 rounds sleeps 100 ms of real time and then advances the looper clock
        // 100 ms, so both background work and delayed main-thread tasks get to run. The assertion
        // after the loop fails if the form never finished.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("话题 #夜景摄影 已提交，等待审核", shadow.getResultIntent().getStringExtra("result_message"));
        assertEquals(before + 1, api.store.boards.size());
        Store.Board board = api.store.boards.get(before);
        assertEquals("夜景摄影", board.name);
        assertEquals("分享城市夜景作品", board.description);
        assertEquals(user.id, board.creatorId);
    }
}
