/*
 * Tests the photo activity list against the activities ApiServer serves. It waits until a known
 * activity name shows, checks the order of three names and the phase label two texts after each,
 * taps the card of the one in voting and waits for bottomSheetDialog to show. It checks the
 * sheet's text, taps its button, then checks the started intent's extras and that the voting
 * screen accepts that intent. texts() flattens visible TextView texts depth first, so positions in
 * that list follow the tree's order; find() locates one view by exact text.
 */
package com.talverex.sailboat.Activity.community.photography;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21: the photo activities list loads the server's activities, each with its phase; tapping
 * the one in voting opens its sheet, whose button opens the voting screen for that activity.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityListActivityTest {

    @Test
    public void listsActivitiesAndOpensVoting() throws Exception {
        stub.api.ApiServer.start();
        PhotoActivityListActivity activity = Robolectric.buildActivity(PhotoActivityListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The wait keys on the voting activity's name; up to 100 rounds of 100 ms.
        for (int i = 0; i < 100 && texts(root).indexOf("城市夜景") < 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        List<String> shown = texts(root);
        // The three activities of the stand-in, newest first, each followed by its phase label.
        int submission = shown.indexOf("春日花卉");
        int voting = shown.indexOf("城市夜景");
        int ended = shown.indexOf("街头人文");
        // The list's toString is the failure message, so a failure prints every shown text.
        assertTrue(shown.toString(), submission >= 0 && submission < voting && voting < ended);
        // Each card is read at fixed offsets: name at i, another text at i+1 and the phase at i+2.
        assertEquals("投稿中", shown.get(submission + 2));
        assertEquals("投票中", shown.get(voting + 2));
        assertEquals("已公布结果", shown.get(ended + 2));

        ((View) find(root, "城市夜景").getParent().getParent()).performClick();
        // The null check comes first because the dialog is created only on the click; up to 100
        // rounds of 100 ms.
        for (int i = 0; i < 100 && (activity.bottomSheetDialog == null || !activity.bottomSheetDialog.isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The sheet, laid over the list, gives the activity's phase and deadline.
        assertTrue(texts(root).toString(), texts(root).contains("投票中，" + shown.get(voting + 1)));
        // The sheet's button is found from the activity's own decor view.
        find(root, "去投票").performClick();
        // Runs the work the click posts, so the started intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoVotingActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing id fails rather than passing by chance.
        assertEquals(1, next.getIntExtra("photo_activity_id", 0));
        assertEquals("城市夜景", next.getStringExtra("photo_activity_name"));
        // Going to vote also dismisses the sheet.
        assertFalse(activity.bottomSheetDialog.isShowing());
        // The voting screen starts on that intent.
        Activity votingScreen = Robolectric.buildActivity(PhotoVotingActivity.class, next).setup().get();
        // Lets the voting screen's posted start-up work run; not finishing means it accepted this
        // intent.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(votingScreen.isFinishing());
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

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Visibility is checked on the TextView itself only, so a visible TextView inside a hidden
        // parent is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
