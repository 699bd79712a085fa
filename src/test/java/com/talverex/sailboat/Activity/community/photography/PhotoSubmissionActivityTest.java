package com.talverex.sailboat.Activity.community.photography;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.session.AppSettings;
import app.ui3.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.Collections;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21: a signed-in user opens the submission screen for the activity open for submissions,
 * picks an image through the app's image picker and submits it; the thank-you page follows and
 * the server lists the work among the activity's works, waiting for review.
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
        // As an activity's card opens it: the activity in its submission phase.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSubmissionActivity.class)
                .putExtra("photo_activity_id", 2);
        PhotoSubmissionActivity activity = Robolectric.buildActivity(PhotoSubmissionActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.draft.isVerifying; i++) {
            idle();
        }
        assertEquals("春日花卉", activity.titleView.getText().toString());
        assertEquals("", activity.statusView.getText().toString());
        assertNull(api.photos().workStatus(2, user.id));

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
        assertNotNull(activity.photoView.getDrawable());

        activity.submitButton.performClick();
        for (int i = 0; i < 100 && activity.thankYouView == null; i++) {
            idle();
        }
        assertNotNull(find(activity.getWindow().getDecorView(), "参与成功"));
        assertEquals("pending", api.photos().workStatus(2, user.id));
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
