/*
 * Checks that a signature typed in the profile editor reaches the server's user record and then
 * shows in the screen's own row. The test signs in a fresh user and opens the editor with that
 * user's name in its intent. It taps the signature row, types into the sheet's text field and
 * confirms, polling the view tree between steps with waitFor and idle.
 */
package com.talverex.sailboat.Activity.community.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.session.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: editing the signature on the edit-profile screen saves it on the server and shows it. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void signatureIsSavedAndShown() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000016", "");
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        // As the settings screen opens it: the signed-in user's name in extra_username.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProfile.class)
                .putExtra("extra_username", user.username);

        Activity activity = Robolectric.buildActivity(EditProfile.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // waitFor returns quietly after 100 rounds if the text never appears, so a missing row
        // surfaces at the next lookup rather than here.
        waitFor(root, "个性签名");
        // The label may not take taps itself; clickable climbs to the nearest clickable ancestor,
        // the row that opens the editor and later shows the saved text.
        View row = clickable(find(root, "个性签名"));
        row.performClick();
        idle();

        // The editor is a bottom sheet laid over the screen's own decor view.
        View sheet = root;
        // The first EditText in depth-first order is taken to be the editor's field.
        EditText input = findEditText(sheet);
        assertNotNull(input);
        input.setText("只拍晴天的海");
        find(sheet, "确定").performClick();
        waitFor(row, "只拍晴天的海");

        // The test never sets signature itself, so only the save can have written it into this
        // store object.
        assertEquals("只拍晴天的海", user.signature);
        assertNotNull(find(row, "只拍晴天的海"));
    }

    private static void idle() throws InterruptedException {
        // The real sleep gives other threads time to finish; idleFor then runs the main-looper
        // tasks that fall due in the next 100 ms of Robolectric's clock.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100 && find(root, text) == null; i++) {
            idle();
        }
    }

    private static View clickable(View view) {
        // Stops at the first clickable view, or at the top view whose parent is not a View, which
        // is returned even if it is not clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // contentEquals compares characters only, so a styled CharSequence from getText still
        // matches a plain string.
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
