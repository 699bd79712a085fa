/*
 * Covers the favourites screen: its folder list, opening a folder in place, going back, creating a
 * folder and removing a saved post. Each test creates users, posts and folders in the store,
 * starts the screen through favorites.launch from a home activity and replays the intent it fired.
 * The second launch argument picks whose folders to show, 0 for the signed-in user in these tests.
 * The third, when given, is a folder JSON with id and name to open directly. The screen switches
 * between list and folder without finishing, which the back checks rely on.
 */
package com.talverex.sailboat.Activity.community.profile;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.session.AppSettings;

import com.talverex.sailboat.Activity.galaxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.api.ApiServer;
import stub.api.CommunityActions;
import stub.api.PostActions;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15: favorites, opened from home as favorites.launch opens it, lists the signed-in user's
 * folders (favorite_folders); a tap on a folder lists its saved posts, and back returns to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class favoritesTest {

    @Test
    public void listsFoldersAndOpensOne() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000115", "");
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        PostActions.Post post = api.posts().addPost(user, "山顶的云海", "清晨五点", null);
        // Only "山景" holds the post, so its row reads one post and public, while "草稿灵感", private
        // and empty, reads zero.
        CommunityActions.Folder hills = api.community().addFolder(user, "山景", true);
        hills.postIds.add(post.id);
        api.community().addFolder(user, "草稿灵感", false);
        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();

        favorites.launch(home, 0L, null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        favorites activity = Robolectric.buildActivity(favorites.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        await(root, () -> find(root, "山景") != null);

        assertEquals("我的收藏", activity.toolbar.getTitle().toString());
        assertNotNull(find(root, "1篇动态 公开"));
        assertNotNull(find(root, "草稿灵感"));
        assertNotNull(find(root, "0篇动态 私密"));

        // The title text takes no taps itself; clickableParent climbs to the row that has a
        // listener.
        clickableParent(find(root, "山景")).performClick();
        await(root, () -> find(root, "山顶的云海") != null);
        assertEquals("山景", activity.toolbar.getTitle().toString());
        assertEquals("公开", activity.toolbar.getSubtitle().toString());
        // The folder holds one post, so the end-of-list row "没有更多了" follows it, and the folder
        // list rows are gone from the tree.
        assertNotNull(find(root, "没有更多了"));
        assertNull(find(root, "草稿灵感"));

        // Back is handled inside the activity: it returns to the folder list instead of finishing
        // and restores the list title.
        activity.onBackPressed();
        await(root, () -> find(root, "草稿灵感") != null);
        assertEquals("我的收藏", activity.toolbar.getTitle().toString());
    }

    /** Another user's folders: only the public ones, under "TA的收藏夹". */
    @Test
    public void anotherUsersPublicFoldersOnly() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User viewer = api.store.createUser("13800000116", "");
        Store.User owner = api.store.createUser("13800000117", "");
        AppSettings.saveSession(api.store.openSession(viewer), viewer.username, String.valueOf(viewer.id));
        api.community().addFolder(owner, "公开的旅行", true);
        api.community().addFolder(owner, "私藏", false);
        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();

        favorites.launch(home, owner.id, null);
        favorites activity = Robolectric.buildActivity(favorites.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        await(root, () -> find(root, "公开的旅行") != null);

        assertEquals("TA的收藏夹", activity.toolbar.getTitle().toString());
        assertNull(find(root, "私藏"));
    }

    /** Another user's page stays theirs when their folders fail to load: no "新建" on it. */
    @Test
    public void anotherUsersPageWhenItsFoldersFail() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User viewer = api.store.createUser("13800000120", "");
        AppSettings.saveSession(api.store.openSession(viewer), viewer.username, String.valueOf(viewer.id));
        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();

        // An id 1000 above the viewer's is expected to belong to nobody; the awaited "用户不存在"
        // message confirms that the load failed.
        favorites.launch(home, viewer.id + 1000L, null);
        favorites activity = Robolectric.buildActivity(favorites.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        await(root, () -> find(root, "用户不存在") != null);

        assertEquals("TA的收藏夹", activity.toolbar.getTitle().toString());
        // Even after the failure, the page keeps another user's title and the create action stays
        // GONE.
        assertEquals(View.GONE, activity.actionView.getVisibility());
    }

    /** In another user's folder opened from their list, back returns to that list. */
    @Test
    public void backFromAnotherUsersFolderReturnsToTheList() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User viewer = api.store.createUser("13800000122", "");
        Store.User owner = api.store.createUser("13800000123", "");
        AppSettings.saveSession(api.store.openSession(viewer), viewer.username, String.valueOf(viewer.id));
        api.community().addFolder(owner, "海边", true);
        api.community().addFolder(owner, "山里", true);
        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();

        favorites.launch(home, owner.id, null);
        favorites activity = Robolectric.buildActivity(favorites.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        await(root, () -> find(root, "海边") != null);
        clickableParent(find(root, "海边")).performClick();
        // Both folders are empty, so opening "海边" shows the empty-folder message.
        await(root, () -> find(root, "暂无收藏的帖子") != null);

        activity.onBackPressed();
        await(root, () -> find(root, "山里") != null);
        assertEquals("TA的收藏夹", activity.toolbar.getTitle().toString());
        // isFinishing is false, so back stayed inside the activity.
        assertTrue(!activity.isFinishing());
    }

    /** The top-right action makes a folder (create_favorite_folder); the list then holds it. */
    @Test
    public void createsAFolder() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000118", "");
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();

        favorites.launch(home, 0L, null);
        favorites activity = Robolectric.buildActivity(favorites.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        // The empty-list hint proves that the first load finished with no folders.
        await(root, () -> find(root, "点击右上角新建收藏夹") != null);

        activity.actionView.performClick();
        // The create form is searched for in the activity's own decor view, so it must be laid
        // into that window, not into a separate dialog.
        await(root, () -> find(root, "创建") != null);
        EditText name = findEdit(root);
        name.setText("城市夜景");
        clickableParent(find(root, "创建")).performClick();
        // Only a name is entered, yet the new row reads zero posts and private, so a new folder is
        // private by default.
        await(root, () -> find(root, "0篇动态 私密") != null);
        assertEquals(1, activity.itemList.size());
        assertEquals("城市夜景", ((org.json.JSONObject) activity.itemList.get(0)).optString("name"));
        // The id from the screen's item is looked up in the store, showing that the folder exists
        // on the server and not only in the list.
        assertEquals("城市夜景", api.community().find(((org.json.JSONObject) activity.itemList.get(0)).optLong("id")).name);
    }

    /** A long press on a saved post offers 取消收藏, which takes it out of the folder (favorite_post remove). */
    @Test
    public void longPressTakesAPostOut() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000119", "");
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        PostActions.Post post = api.posts().addPost(user, "海边的灯塔", "傍晚", null);
        CommunityActions.Folder sea = api.community().addFolder(user, "海景", false);
        sea.postIds.add(post.id);
        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();

        // Passing the folder JSON opens "海景" directly and skips the folder list.
        favorites.launch(home, 0L, new org.json.JSONObject().put("id", sea.id).put("name", sea.name));
        favorites activity = Robolectric.buildActivity(favorites.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        await(root, () -> find(root, "海边的灯塔") != null);

        // The long press goes to the same row that holds the click listener; the menu appears in
        // the latest dialog, a window separate from root.
        clickableParent(find(root, "海边的灯塔")).performLongClick();
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(sheet, "取消收藏").performClick();
        await(root, () -> find(root, "海边的灯塔") == null);
        // The screen dropping the row is not enough; the store's folder must also have lost the
        // post id.
        assertTrue(sea.postIds.isEmpty());
    }

    private static EditText findEdit(View view) {
        // Depth-first search that returns the first EditText, or null when the tree has none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickableParent(View view) {
        View at = view;
        // The climb has no stop at the top, so some ancestor must have a click listener; otherwise
        // the cast or the null parent fails.
        while (!at.hasOnClickListeners()) {
            at = (View) at.getParent();
        }
        return at;
    }

    private static void await(View root, BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 50 ms, runs 100 ms of main-looper time and lays the decor view out at
        // 1080×2340 so list rows exist; after at most 100 rounds the condition is asserted.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2340);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static View find(View view, String text) {
        // Hidden views match too, so an assertNull here means the text is absent from the whole
        // tree.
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
