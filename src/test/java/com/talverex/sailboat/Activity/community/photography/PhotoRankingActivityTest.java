/*
 * Tests the ranking screen for two activities on ApiServer: id 3, whose results are out, and id 1,
 * still in voting. The first test pumps the looper, lays out the decor view by hand each round and
 * parses every visible text ending in " 票" into a vote count until five are read; it then checks
 * that the counts never rise and that places 1 to 5 show. The second waits for the
 * not-yet-published text and checks that no vote text shows. texts() collects visible TextView
 * texts depth first.
 */
package com.talverex.sailboat.Activity.community.photography;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21: the ranking of the activity whose results are out, as its card in the activity list
 * opens it, lists the works from the most votes down, each with its author and votes.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoRankingActivityTest {

    @Test
    public void listsWorksByVotes() throws Exception {
        stub.api.ApiServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoRankingActivity.class)
                .putExtra("photo_activity_id", 3);
        PhotoRankingActivity activity = Robolectric.buildActivity(PhotoRankingActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        List<Integer> votes = new ArrayList<>();
        // Rounds repeat until five counts are read or 100 rounds have passed.
        for (int i = 0; i < 100 && votes.size() < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // Each round measures and lays out the tree at an exact 1080 x 20000, a height with
            // room for all five rows, so rows added during layout are in the tree when texts are
            // read.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 20000);
            // Cleared each round so the counts reflect only the latest pass, without duplicates.
            votes.clear();
            for (String text : texts(root)) {
                if (text.endsWith(" 票")) {
                    // Drops the last two characters, the space and 票: "12 票" gives 12; a
                    // non-numeric prefix throws and fails the test.
                    votes.add(Integer.parseInt(text.substring(0, text.length() - 2)));
                }
            }
        }
        // The stand-in's five sample works of the ended activity, ranked by their votes.
        assertEquals(texts(root).toString(), 5, votes.size());
        // Adjacent pairs only need to be non-increasing, so ties pass.
        for (int i = 1; i < votes.size(); i++) {
            assertTrue(votes.toString(), votes.get(i - 1) >= votes.get(i));
        }
        // The top count must beat the fifth, so five equal counts fail.
        assertTrue(votes.toString(), votes.get(0) > votes.get(4));
        // Each row leads with its place.
        List<String> shown = texts(root);
        for (int place = 1; place <= 5; place++) {
            // Only a whole text equal to the place matches, so a count such as "3 票" does not
            // stand in for place 3.
            assertTrue(shown.toString(), shown.contains(String.valueOf(place)));
        }
    }

    /** Before the results are out (the activity still in voting) no ranking is shown. */
    @Test
    public void noRankingBeforeResults() throws Exception {
        stub.api.ApiServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoRankingActivity.class)
                .putExtra("photo_activity_id", 1);
        PhotoRankingActivity activity = Robolectric.buildActivity(PhotoRankingActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Up to 100 rounds of 100 ms of sleep and looper idling.
        for (int i = 0; i < 100 && !texts(root).contains("排名尚未公布"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(texts(root).toString(), texts(root).contains("排名尚未公布"));
        for (String text : texts(root)) {
            // The offending text is the failure message.
            assertTrue(text, !text.endsWith(" 票"));
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Visibility is checked on the TextView itself only, not on its ancestors.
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
