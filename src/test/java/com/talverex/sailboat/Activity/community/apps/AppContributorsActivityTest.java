/*
 * Checks that the app contributors page names both an app's owner and its co-author. The test
 * fills the stub API server with three users and one app owned by one of them, with the second as
 * co-author. It signs in the third user, opens AppContributorsActivity with the app's id in the
 * "app_id" extra and pumps the main looper until both usernames show. shows() searches the whole
 * view tree for an exact text match.
 */
package com.talverex.sailboat.Activity.community.apps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.AppSettings;
import stub.api.ApiServer;
import stub.api.AppActions;
import stub.api.Store;

/** Job 19: an app's contributors page lists its owner and co-authors (app_contributors). */
@RunWith(RobolectricTestRunner.class)
public class AppContributorsActivityTest {

    @Test
    public void listsOwnerAndCoAuthors() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User me = api.store.createUser("13800000138", null);
        Store.User owner = api.store.createUser("13800000139", null);
        Store.User coAuthor = api.store.createUser("13800000140", null);
        owner.username = "潮汐表作者";
        coAuthor.username = "潮汐表译者";
        AppActions.App app = new AppActions.App();
        app.id = 98101L;
        app.ownerId = owner.id;
        app.coAuthorIds.add(coAuthor.id);
        api.apps().apps.put(app.id, app);
        // The signed-in viewer is a third user, so the list cannot come from the session's own
        // name.
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));

        AppContributorsActivity page = Robolectric.buildActivity(AppContributorsActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), AppContributorsActivity.class).putExtra("app_id", app.id))
                .setup().visible().get();
        View root = page.getWindow().getDecorView();
        // Stops as soon as both names show. Otherwise it gives up after 50 rounds, about 1 s of
        // real time and 5 s of looper time, and leaves the failure to the asserts below.
        for (int i = 0; i < 50 && !(shows(root, "潮汐表作者") && shows(root, "潮汐表译者")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(shows(root, "潮汐表作者"));
        assertTrue(shows(root, "潮汐表译者"));
    }

    /**
     * Depth-first search that matches exact text with contentEquals. It ignores visibility, so a
     * hidden TextView also counts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The instanceof test in the loop condition makes a non-group view end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
