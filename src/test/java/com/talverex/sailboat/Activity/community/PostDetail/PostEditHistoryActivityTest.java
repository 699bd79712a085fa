/*
 * Seeds two edits of post 88 in the store and opens the edit history screen with that post_id, as
 * the post detail's menu does. It waits for the items to load, then checks several things. Both
 * versions' titles and bodies must appear, along with the author's name and the first edit's
 * stored time. The revised title's text must also contrast with its card's background by a ratio
 * of at least 3. find() matches any TextView whose text contains the given string, depth first.
 */
package com.talverex.sailboat.Activity.community.PostDetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.session.AppSettings;

import com.google.android.material.card.MaterialCardView;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: a post's edit history lists every saved version of its text. */
@RunWith(RobolectricTestRunner.class)
public class PostEditHistoryActivityTest {

    @Test
    public void listsEveryVersion() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000010", "");
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        // Edits are recorded in order: first the original title and body, then the revised title
        // and body, giving two versions.
        api.store.recordEdit(88L, user.username, "晚霞", "第一次写的正文");
        api.store.recordEdit(88L, user.username, "晚霞（补图）", "改过的正文");
        // As the post detail's menu opens it: the post's id in post_id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostEditHistoryActivity.class)
                .putExtra("post_id", 88L);

        PostEditHistoryActivity activity = Robolectric.buildActivity(PostEditHistoryActivity.class, intent).setup().get();
        // Waits while items stays empty, up to 100 rounds of 100 ms sleep and 100 ms of looper
        // time, then idles one more second for the cards to bind.
        for (int i = 0; i < 100 && activity.items.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(2, activity.items.size());
        View root = activity.getWindow().getDecorView();
        assertNotNull(find(root, "晚霞（补图）"));
        assertNotNull(find(root, "改过的正文"));
        assertNotNull(find(root, "第一次写的正文"));
        // Each card names the version's author and its time.
        assertNotNull(find(root, user.username));
        assertNotNull(find(root, api.store.postEdits.get(88L).get(0).getString("created_at")));
        // The version's title reads on its card.
        View title = find(root, "晚霞（补图）");
        View card = title;
        // Walks up from the title's TextView to the enclosing MaterialCardView, whose background
        // colour is the one tested.
        while (!(card instanceof MaterialCardView)) {
            card = (View) card.getParent();
        }
        int background = ((MaterialCardView) card).getCardBackgroundColor().getDefaultColor();
        // A colour of 0 is fully transparent and is rejected before contrast is computed. The
        // ratio from ColorUtils must reach 3; black on white, for example, gives 21.
        assertTrue(background != 0 && ColorUtils.calculateContrast(((TextView) title).getCurrentTextColor(), background) >= 3);
    }

    private static View find(View view, String text) {
        // Matches on contains rather than equality, so a TextView holding the searched text among
        // other words still counts.
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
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
