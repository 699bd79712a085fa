/*
 * Runs the post detail screen against a local ApiServer stub. It creates a user with a stored
 * session, one post and two folders, then opens TopicPostDetail on that post. It drives the
 * favourite button, the sheet and a folder card by finding views through their visible text. The
 * await helper keeps advancing the main looper until the server state or the view tree catches up.
 */
package app.community.feed;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseActivity;
import app.session.AppSettings;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.api.ApiServer;
import stub.api.CommunityActions;
import stub.api.PostActions;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10: the feed's save-to-folder sheet over a post lists the user's folders as cards
 * (FolderLoadTask's favorite_folders); a tap on one saves the post there (SaveConsumer's
 * favorite_post), opened by the post detail's favourite button, which then shows the post saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveToFolderSheetTest {

    @Test
    public void listsFoldersAndSavesThePost() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000042", "");
        // Storing the session first lets the screen's requests run as this user.
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        PostActions.Post post = api.posts().addPost(user, "海边的灯塔", "傍晚拍的", null);
        // The first folder is kept so its postIds can be checked after the tap; the second is only
        // needed as a listed card.
        CommunityActions.Folder sea = api.community().addFolder(user, "海景", true);
        api.community().addFolder(user, "城市", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicPostDetail.class).putExtra("post_id", post.id);
        BaseActivity detail = Robolectric.buildActivity(TopicPostDetail.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        // The button shows a count of 0 only after the post has loaded from the stub.
        await(() -> find(root, "收藏 0") != null);

        find(root, "收藏 0").performClick();
        // The sheet draws itself into the screen's own window.
        await(() -> find(root, "海景") != null);
        assertNotNull(find(root, "城市"));
        assertNotNull(find(root, "0篇动态 公开"));

        // The text view itself has no listener, so the tap goes to the nearest ancestor that has
        // one.
        cardOf(find(root, "海景")).performClick();
        await(() -> sea.postIds.contains(post.id));
        assertEquals("已保存到收藏夹", ShadowToast.getTextOfLatestToast());
        await(() -> find(root, "已收藏 1") != null);
    }

    /**
     * Climbs the parent chain until it finds a view with a click listener; the view must sit
     * inside such an ancestor.
     */
    private static View cardOf(View view) {
        View at = view;
        while (!at.hasOnClickListeners()) {
            at = (View) at.getParent();
        }
        return at;
    }

    /**
     * Makes up to 100 rounds, each sleeping 50 ms of real time for background work and advancing
     * the main looper by 100 ms, so it waits about 5 s at most. A final idle runs anything still
     * queued, then the assertion fails if the condition is still false.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text has exactly
     * these characters, or null if none does.
     */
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
