package com.talverex.sailboat.Activity.community.photography;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talverex.sailboat.Activity.galaxy;

import app.session.AppSettings;
import app.ui3.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21: a signed-in user opens the submission screen for the activity open for submissions,
 * picks an image through the app's image picker and submits it; the thank-you page follows and
 * the server lists the work among the activity's works, waiting for review. A second submission
 * of the same user is sent only once confirmed, and replaces the first.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoSubmissionActivityTest {

    /** A 4 x 4 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGM4EaABRwzEcQASUhQBFGG4BQAAAABJRU5ErkJggg==";

    @Test
    public void picksImageAndSubmits() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000221", "");
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        PhotoSubmissionActivity activity = open();
        assertEquals("春日花卉", activity.titleView.getText().toString());
        assertEquals("", activity.statusView.getText().toString());
        assertNull(api.photos().workStatus(2, user.id));

        pickImage(activity);
        assertNotNull(activity.photoView.getDrawable());
        activity.submitButton.performClick();
        waitForThanks(activity);
        assertNotNull(find(activity.getWindow().getDecorView(), "参与成功"));
        assertEquals("pending", api.photos().workStatus(2, user.id));
        // The page fades in with its fireworks; its button then goes back to the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1.0f, activity.thankYouView.contentLayout.getAlpha(), 0.0f);
        find(activity.getWindow().getDecorView(), "返回首页").performClick();
        assertEquals(galaxy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A participant who submits again is asked first; on yes the new work replaces the old. */
    @Test
    public void participantConfirmsResubmission() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000222", "");
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        PhotoSubmissionActivity first = open();
        pickImage(first);
        first.submitButton.performClick();
        waitForThanks(first);
        String earlier = api.photos().workId(2, user.id);
        assertNotNull(earlier);

        PhotoSubmissionActivity again = open();
        pickImage(again);
        again.submitButton.performClick();
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            idle();
        }
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你已投稿过该活动，确定要重新投稿吗？", shadowOf(ask).getMessage().toString());
        // Nothing is sent before the answer.
        assertEquals(earlier, api.photos().workId(2, user.id));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForThanks(again);
        String replaced = api.photos().workId(2, user.id);
        assertNotNull(replaced);
        assertNotEquals(earlier, replaced);
        assertEquals("pending", api.photos().workStatus(2, user.id));
    }

    /** As an activity's card opens it: the activity in its submission phase, once checked. */
    private static PhotoSubmissionActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSubmissionActivity.class)
                .putExtra("photo_activity_id", 2);
        PhotoSubmissionActivity activity = Robolectric.buildActivity(PhotoSubmissionActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.draft.isVerifying; i++) {
            idle();
        }
        return activity;
    }

    /** Picks a PNG through the app's image picker and waits until the screen has read it. */
    private static void pickImage(PhotoSubmissionActivity activity) throws Exception {
        find(activity.getWindow().getDecorView(), "选择图片").performClick();
        idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(1, picker.getIntExtra("wui_image_picker_max_selection", 0));
        File image = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(Base64.getDecoder().decode(PNG));
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                IntentUtils.createResultIntent(Collections.singletonList(Uri.fromFile(image))));
        for (int i = 0; i < 100 && !activity.draft.imageReady; i++) {
            idle();
        }
    }

    private static void waitForThanks(PhotoSubmissionActivity activity) throws InterruptedException {
        for (int i = 0; i < 100 && activity.thankYouView == null; i++) {
            idle();
        }
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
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
