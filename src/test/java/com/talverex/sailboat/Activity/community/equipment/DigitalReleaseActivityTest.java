/*
 * Tests the release timeline screen against an ApiServer seeded with four library devices dated
 * relative to today: two in the future, one ten days back and one eight months back. open() builds
 * the activity with EXTRA_RECENT set, then pumps the main looper until loading clears and items
 * arrive. find() walks the view tree for a TextView with exactly the given text. The same seeded
 * server serves both openings, upcoming first and then recent.
 */
package com.talverex.sailboat.Activity.community.equipment;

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

import java.time.Duration;
import java.time.LocalDate;

import stub.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the new-products timeline lists the upcoming launches, or with recent_releases the last three months'. */
@RunWith(RobolectricTestRunner.class)
public class DigitalReleaseActivityTest {

    @Test
    public void listsUpcomingAndRecentLaunches() throws Exception {
        ApiServer api = ApiServer.start();
        LocalDate today = LocalDate.now();
        // Dates come from LocalDate.now(), so the split into future and past holds on any day the
        // test runs.
        api.store.addLibraryDevice(0, "Vivo", "X300 Ultra", today.plusDays(20).toString());
        api.store.addLibraryDevice(0, "OPPO", "Find X9", today.plusDays(5).toString());
        api.store.addLibraryDevice(0, "Honor", "Magic 8", today.minusDays(10).toString());
        // Eight months back, this device belongs in neither list, so it adds to no count below.
        api.store.addLibraryDevice(0, "Nokia", "N95 Classic", today.minusMonths(8).toString());

        DigitalReleaseActivity upcoming = open(false);
        // Only the two future-dated devices, at +5 and +20 days, count here.
        assertEquals(2, upcoming.items.size());
        // Soonest first.
        assertEquals("Find X9", upcoming.items.get(0).getString("name"));
        View root = upcoming.getWindow().getDecorView();
        assertNotNull(find(root, "即将上市"));
        assertNotNull(find(root, "Find X9"));
        assertNotNull(find(root, "X300 Ultra"));
        assertNull(find(root, "Magic 8"));

        DigitalReleaseActivity recent = open(true);
        // Of the two past devices only the one ten days back is counted; the eight-month-old one
        // is left out.
        assertEquals(1, recent.items.size());
        assertNotNull(find(recent.getWindow().getDecorView(), "近期上市"));
        assertNotNull(find(recent.getWindow().getDecorView(), "Magic 8"));
    }

    private static DigitalReleaseActivity open(boolean recent) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DigitalReleaseActivity.class)
                .putExtra(DigitalReleaseActivity.EXTRA_RECENT, recent);
        DigitalReleaseActivity activity = Robolectric.buildActivity(DigitalReleaseActivity.class, intent).setup().get();
        // Each round sleeps 100 ms of real time so the server can answer on its thread, then runs
        // 100 ms of looper time; 100 rounds cap the wait near ten seconds, and an empty result
        // runs every round.
        for (int i = 0; i < 100 && (activity.loading || activity.items.isEmpty()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Catches a timeout: the loop ends silently when its cap is reached.
        assertTrue(!activity.loading);
        return activity;
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so styled text matches too, but only a whole-text
        // match counts, not a substring.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth first: the first match in child order is returned.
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
