package com.talverex.sailboat.Activity.community.live;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import app.comment.CommentViews;
import app.live.player.LivePlayerView;
import app.live.view.DiscussionView;
import app.session.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.api.ApiServer;
import stub.api.LiveActions;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 22: a live room opened without a stream shows its player's not-live state and its
 * discussion; a room on the web API stand-in shows its title, host and comments, goes
 * fullscreen and back, and takes the viewer's comment; a room that is gone closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {

    @Test
    public void roomWithoutStreamShowsNotLive() {
        Activity activity = Robolectric.buildActivity(LiveRoomActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        View status = find(root, "暂未开播");
        assertNotNull(status);
        assertEquals(View.VISIBLE, status.getVisibility());
        // No stream: the player offers no reconnect.
        View reconnect = find(root, "重新连接");
        assertNotNull(reconnect);
        assertEquals(View.GONE, reconnect.getVisibility());
        assertNotNull(find(root, "讨论区"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void roomShowsTitleCommentsAndTakesAComment() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User host = api.store.createUser("13800000022", null);
        Store.User viewer = api.store.createUser("13800000023", null);
        AppSettings.saveSession(api.store.openSession(viewer), viewer.username, String.valueOf(viewer.id));
        LiveActions.Room room = api.live().addRoom(host, "夜航直播", "https://live.example/stream/1.m3u8", true);
        api.live().addComment(room, host, "欢迎来到直播间");

        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class).create();
        LiveRoomActivity activity = controller.get();
        // The room's id: the intent extra that carries it is named by a hidden string.
        activity.startTime = room.id;
        controller.start().postCreate(null).resume().visible();
        View root = activity.getWindow().getDecorView();
        DiscussionView discussion = activity.roomPanel.commentPanel;

        await(() -> find(root, "夜航直播") != null && discussion.comments.size() == 1);
        assertEquals(View.VISIBLE, activity.roomPanel.titleView.getVisibility());
        assertEquals(host.username, activity.roomPanel.nameView.getText().toString());
        assertEquals("欢迎来到直播间", discussion.comments.get(0).content);
        await(() -> find(root, "欢迎来到直播间") != null);

        // The player's fullscreen button lays the player over the page in landscape; back leaves it.
        LivePlayerView player = activity.roomPanel.player;
        player.fullscreenButton.performClick();
        assertTrue(activity.fullscreen);
        assertSame(activity.roomPanel.fullscreenContainer, player.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("退出全屏", player.fullscreenButton.getContentDescription().toString());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.fullscreen);
        assertEquals(View.GONE, activity.roomPanel.fullscreenContainer.getVisibility());
        assertFalse(activity.isFinishing());

        // "说点什么…" opens the input sheet; its send button posts live_room_comment.
        discussion.inputField.performClick();
        CommentViews input = discussion.inputDialog;
        assertNotNull(input);
        ((TextView) input.editText).setText("几点开始讲解？");
        ((View) input.sendButton).performClick();
        await(() -> room.comments.size() == 2);
        assertEquals(viewer.id, room.comments.get(1).userId);
        assertEquals("几点开始讲解？", room.comments.get(1).content);
        // The poll that follows a sent comment brings it into the list.
        await(() -> discussion.comments.size() == 2);
        assertEquals("几点开始讲解？", discussion.comments.get(1).content);
    }

    /** A room the web API no longer has: its message is shown and the screen closes. */
    @Test
    public void missingRoomClosesWithMessage() throws Exception {
        ApiServer.start();
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class).create();
        LiveRoomActivity activity = controller.get();
        activity.startTime = 987654L;
        controller.start().postCreate(null).resume().visible();
        await(activity::isFinishing);
        assertEquals("直播间不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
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
