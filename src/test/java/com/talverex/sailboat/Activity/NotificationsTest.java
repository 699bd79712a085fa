package com.talverex.sailboat.Activity;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import app.session.AppSettings;

import stub.api.ApiServer;
import stub.api.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 18: the notifications screen hosts the notifications page, reads back the stored unread
 * count and shows the row of tabs over the page (NotificationPageBinder), with the conversations
 * of the chat stand-in (the home's 消息 tab is the same page); the home tab's rows offer their
 * actions. (It runs in a JVM of its own, surefire execution notifications: after other Compose
 * screens of the suite its list was not composed further.)
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    // Tall enough for the home list to compose its rows down to the conversations.
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void screenShowsPageAndUnreadFlag() throws Exception {
        ApiServer api = ApiServer.start();
        // The app keeps its settings in statics; an earlier test's application leaves them set.
        AppSettings.userPrefs = null;
        app.session.StateBinder.instance = null;
        // The notices' archive (a database helper) would still hold an earlier test's application.
        app.chat2.NoticeArchive.instance = null;
        Store.User user = api.store.createUser("13800000181", "");
        Store.User follower = api.store.createUser("13800000182", "");
        follower.following.add(user.id);
        AppSettings.clearSession();
        // The follower writes to the user over the chat socket.
        BlockingQueue<String> frames = new ArrayBlockingQueue<>(4);
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder().url("wss://chat-service.example/ws").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        frames.add(text);
                    }
                });
        socket.send("{\"type\":\"auth\",\"token\":\"" + api.store.openSession(follower) + "\"}");
        assertNotNull(frames.poll(10, TimeUnit.SECONDS));
        socket.send("{\"type\":\"send_message\",\"recipient_id\":" + user.id + ",\"text\":\"晚上出海吗\"}");
        assertNotNull(frames.poll(10, TimeUnit.SECONDS));
        socket.close(1000, null);
        // The count the notifications page stored on its last load.
        RuntimeEnvironment.getApplication().getSharedPreferences("notify_sp", Context.MODE_PRIVATE)
                .edit().putInt("last_unread_count", 2).commit();

        Notifications activity = Robolectric.buildActivity(Notifications.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Signed out, the page asks to sign in, below the bar and its title (not drawn over).
        ViewRootForTest signedOut = findRoot(activity.getWindow().getDecorView());
        assertTrue(texts(signedOut).toString(), waitFor(signedOut, "登录后查看通知"));
        assertTrue(node(signedOut.getSemanticsOwner().getUnmergedRootSemanticsNode(), "登录后查看通知").getBoundsInRoot().getTop()
                >= node(signedOut.getSemanticsOwner().getUnmergedRootSemanticsNode(), "通知").getBoundsInRoot().getBottom());
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        activity.refresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.articleSaver, content.getChildAt(0));
        assertFalse(activity.articleSaver.isReleased);
        assertTrue(activity.unread);

        // The page shows the row of the seven tabs over the selected tab's list.
        ViewRootForTest root = findRoot(activity.getWindow().getDecorView());
        assertNotNull(root);
        assertTrue(texts(root).toString(), waitFor(root, "回复与评论"));
        assertTrue(texts(root).toString(), texts(root).contains("@我"));
        // The home tab lists the server's notice: the follower followed the signed-in account.
        assertTrue(texts(root).toString(), waitFor(root, "关注了你"));
        // Its conversations (get_conversations) list the follower's message.
        assertTrue(texts(root).toString(), waitFor(root, "晚上出海吗"));
        // Its row tells the time as the server's lists tell it (not in milliseconds), beside the
        // follower's avatar 40 dp square.
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.get(shown.indexOf("晚上出海吗") + 1).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        SemanticsNode avatar = described(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), follower.username + "的头像");
        assertEquals(40 * activity.getResources().getDisplayMetrics().density, avatar.getBoundsInRoot().getWidth(), 0.5f);
        assertEquals(40 * activity.getResources().getDisplayMetrics().density, avatar.getBoundsInRoot().getHeight(), 0.5f);
    }

    // The home tab's follow notice offers to follow the actor back: tapping 回关 follows the
    // follower at the stand-in server (the screen's followBackNotification).
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void homeRowFollowsBack() throws Exception {
        ApiServer api = ApiServer.start();
        AppSettings.userPrefs = null;
        app.session.StateBinder.instance = null;
        app.chat2.NoticeArchive.instance = null;
        Store.User user = api.store.createUser("13800000183", "");
        Store.User follower = api.store.createUser("13800000184", "");
        follower.following.add(user.id);
        AppSettings.clearSession();

        Notifications activity = Robolectric.buildActivity(Notifications.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        activity.refresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewRootForTest root = findRoot(activity.getWindow().getDecorView());
        assertTrue(texts(root).toString(), waitFor(root, "回关"));
        SemanticsNode action = node(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), "回关");
        while (!action.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            action = action.getParent();
        }
        action.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        for (int i = 0; i < 100 && !user.following.contains(follower.id); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(user.following.contains(follower.id));
    }

    private static SemanticsNode described(SemanticsNode node, String description) {
        List<String> said = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
        if (said != null && said.contains(description)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = described(child, description);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean waitFor(ViewRootForTest root, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.measureAndLayoutForTest();
            if (texts(root).stream().anyMatch(shown -> shown.contains(text))) {
                return true;
            }
        }
        return false;
    }

    private static SemanticsNode node(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = text.equals(textOf(child)) ? child : node(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String textOf(SemanticsNode node) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        return text == null || text.isEmpty() ? null : text.get(0).getText();
    }

    private static List<String> texts(ViewRootForTest root) {
        List<String> out = new ArrayList<>();
        collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        return out;
    }

    private static void collect(SemanticsNode node, List<String> out) {
        if (textOf(node) != null) {
            out.add(textOf(node));
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    private static ViewRootForTest findRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest found = findRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
