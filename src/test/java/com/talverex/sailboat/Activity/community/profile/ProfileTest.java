/*
 * Opens a user's profile the way the rest of the app does and checks its header, follow button,
 * posts tab and folder row against store data. Each test first builds users, follow edges, posts
 * or folders in the shared store, and either signs a user in or clears the session. It then
 * replays the intent that Profile.openProfile started from a home activity and polls with await.
 * Assertions read the activity's own view fields such as nameView and actionButton, and find
 * searches the decor view for row text.
 */
package com.talverex.sailboat.Activity.community.profile;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.session.AppSettings;

import com.talverex.sailboat.Activity.galaxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15: a user's profile, opened as a post's author link opens it (Profile.openProfile), shows
 * that user from the server (get_profile): name, signature, follower and following counts, the
 * follow button, and their posts.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void showsAnotherUsersProfile() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User me = api.store.createUser("13800000315", "");
        Store.User star = api.store.createUser("13800000316", "");
        star.username = "山野摄影师";
        star.signature = "只拍日出";
        // Star gains one follower, me, and follows nobody, so the header should read 1 and 0, and
        // the button "已关注" because the viewer already follows.
        me.following.add(star.id);
        api.posts().addPost(star, "雪山下的第一缕光", "凌晨四点出发", null);
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));
        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();

        Profile.openProfile(home, String.valueOf(star.id));
        Profile profile = Robolectric.buildActivity(Profile.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root = profile.getWindow().getDecorView();
        // The name is the first sign that the profile response was applied; the other header
        // fields are read only after it.
        await(root, () -> "山野摄影师".contentEquals(profile.nameView.getText()));

        assertEquals("只拍日出", profile.bioView.getText().toString());
        assertEquals("1", profile.followerCountView.getText().toString());
        assertEquals("0", profile.followingCountView.getText().toString());
        assertEquals(View.VISIBLE, profile.actionButton.getVisibility());
        assertEquals("已关注", profile.actionButton.getText().toString());
        // The header shows the name and the counts, in the text colour on the bar.
        assertTrue(profile.nameView.getGlobalVisibleRect(new Rect()) && profile.followerCountView.getGlobalVisibleRect(new Rect()));
        // An alpha of exactly 1 on the counts' parent rules out a faded-out header, which a
        // visible rect alone would not catch.
        assertEquals(1f, ((View) profile.followerCountView.getParent()).getAlpha(), 0f);
        // The cast requires the app bar background to be a plain ColorDrawable. calculateContrast
        // also requires an opaque background colour and returns a ratio from 1 to 21, of which 3
        // is the floor checked here.
        int bar = ((ColorDrawable) profile.appBar.getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(profile.followerCountView.getCurrentTextColor(), bar) >= 3);
        await(root, () -> find(root, "雪山下的第一缕光") != null);
        // The page is shown once: the tab does not ask for it again after it was drawn.
        int requests = profile.getListState(0).offset;
        // Ten rounds of sleep and looper idling give any repeat load time to run; the test treats
        // any change in offset as another request.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(requests, profile.getListState(0).offset);
        // Unfollowing from the page moves the count; its label stays beside it.
        profile.actionButton.performClick();
        // The click unfollows, so star's follower count must drop from 1 to 0 and the button must
        // flip back to "关注".
        await(root, () -> "0".contentEquals(profile.followerCountView.getText()));
        assertEquals("关注", profile.actionButton.getText().toString());
        assertNotNull(find(root, "粉丝"));
    }

    /** One's own profile hides the follow button. */
    @Test
    public void ownProfileHasNoFollowButton() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User me = api.store.createUser("13800000317", "");
        me.username = "我自己";
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));
        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();

        Profile.openProfile(home, String.valueOf(me.id));
        Profile profile = Robolectric.buildActivity(Profile.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root = profile.getWindow().getDecorView();
        await(root, () -> "我自己".contentEquals(profile.nameView.getText()));
        // When the profile id equals the signed-in user's id the button is GONE, not just
        // invisible, so it takes no space in the header.
        assertEquals(View.GONE, profile.actionButton.getVisibility());
    }

    /** Signed out, the page comes from public_profile, with its posts. */
    @Test
    public void signedOutSeesPublicProfile() throws Exception {
        ApiServer api = ApiServer.start();
        // With the session cleared no viewer follows star, and the button shows the unfollowed
        // label "关注".
        AppSettings.clearSession();
        Store.User star = api.store.createUser("13800000318", "");
        star.username = "湖边的鹭";
        api.posts().addPost(star, "清晨的湖面", "雾还没散", null);
        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();

        Profile.openProfile(home, String.valueOf(star.id));
        Profile profile = Robolectric.buildActivity(Profile.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root = profile.getWindow().getDecorView();
        await(root, () -> "湖边的鹭".contentEquals(profile.nameView.getText()));
        await(root, () -> find(root, "清晨的湖面") != null);
        assertEquals("关注", profile.actionButton.getText().toString());
    }

    /** Another user's home tab lists their public favourite folders, not the private ones. */
    @Test
    public void homeTabShowsPublicFolders() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User me = api.store.createUser("13800000319", "");
        Store.User star = api.store.createUser("13800000320", "");
        star.username = "收藏家";
        api.community().addFolder(star, "日出合集", true);
        api.community().addFolder(star, "私藏", false);
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));
        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();

        Profile.openProfile(home, String.valueOf(star.id));
        Profile profile = Robolectric.buildActivity(Profile.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root = profile.getWindow().getDecorView();
        await(root, () -> find(root, "日出合集") != null);
        // Of star's two folders only the public one, "日出合集", is expected, so the row holds exactly
        // one child.
        assertEquals(1, profile.folderRow.getChildCount());
        assertNull(find(root, "私藏"));
    }

    private static void await(View root, BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 50 ms, runs 100 ms of main-looper time and forces a layout at
        // 1080×2340; the condition is asserted after at most 100 rounds.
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
        // This search matches hidden views too, so assertNull here means the text is nowhere in
        // the tree.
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
