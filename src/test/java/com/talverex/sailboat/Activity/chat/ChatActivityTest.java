package com.talverex.sailboat.Activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import app.chat.ChatMessage;
import app.chat.image.StartChatAction;
import app.session.AppSettings;
import app.session.StateBinder;
import app.upload.ChatSocketClient;

import stub.api.ApiServer;
import stub.api.Store;

/**
 * Job 17: a signed-in user opens the chat with another user and sends a text over the chat socket
 * stand-in. Native graphics: the legacy mode measures every character 1 px wide, so a bubble's
 * width there says nothing of its text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatActivityTest {

    /** Runs the main looper until the condition holds (the socket answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Each test is a fresh start of the app: the process-wide session manager, user preferences
     * and chat socket that an earlier test's application made (the sandbox keeps statics) are dropped.
     */
    @Before
    public void freshProcess() {
        if (ChatSocketClient.instance != null) {
            ChatSocketClient.instance.disconnect();
            ChatSocketClient.instance = null;
        }
        StateBinder.instance = null;
        AppSettings.userPrefs = null;
    }

    @Test
    public void sendTextToPeer() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User me = api.store.createUser("13800000031", null);
        Store.User peer = api.store.createUser("13800000032", null);
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));
        // The peer has written to the user before, over the chat socket.
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder().url("wss://chat-service.example/ws").build(),
                new WebSocketListener() {
                });
        socket.send("{\"type\":\"auth\",\"token\":\"" + api.store.openSession(peer) + "\"}");
        socket.send("{\"type\":\"send_message\",\"recipient_id\":" + me.id + ",\"text\":\"几点出发\"}");
        await(() -> api.chatMessages(me.id, peer.id).size() == 1);
        socket.close(1000, null);

        // The chat opens as the app's ChatLauncher opens it, from a screen showing the peer.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new StartChatAction(0, peer.id, 0L, 0L, from, peer.username, "").invoke();
        Intent intent = shadowOf(from).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        await(() -> ChatSocketClient.getInstance().isConnected());
        // It loads the history (get_history): the peer's message, with no error to retry.
        await(() -> {
            List<?> shown = (List<?>) chat.sessionState.getValue();
            return shown != null && !shown.isEmpty() && "几点出发".equals(((ChatMessage) shown.get(0)).text);
        });
        assertNull(chat.messageQueue.getValue());

        // The user types into the screen's field, which is enabled (nobody is blocked), and taps 发送.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewGroup compose = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        ViewRootForTest root = (ViewRootForTest) compose.getChildAt(0);
        root.measureAndLayoutForTest();
        EditText field = field(compose);
        assertTrue(field.isEnabled());
        field.setText("明天见");
        shadowOf(Looper.getMainLooper()).idle();
        root.measureAndLayoutForTest();
        tap(root, "发送");
        // It waits for the sent message itself: the history message has a server id already.
        await(() -> {
            List<?> shown = (List<?>) chat.sessionState.getValue();
            ChatMessage sent = shown == null || shown.isEmpty() ? null : (ChatMessage) shown.get(shown.size() - 1);
            return sent != null && "明天见".equals(sent.text) && sent.serverId > 0;
        });
        List<?> shown = (List<?>) chat.sessionState.getValue();
        ChatMessage last = (ChatMessage) shown.get(shown.size() - 1);
        assertEquals("明天见", last.text);
        assertTrue(last.isMine);
        // The stand-in keeps it as a message from the user to the peer, under the id the screen shows.
        List<JSONObject> stored = api.chatMessages(me.id, peer.id);
        assertEquals(2, stored.size());
        assertEquals("明天见", stored.get(1).getString("text"));
        assertEquals(me.id, stored.get(1).getInt("sender_id"));
        assertEquals(last.serverId, stored.get(1).getLong("message_id"));
        // The screen draws the sent message in its list, beside the own avatar, in a bubble wide
        // enough to show the text on one line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        root.measureAndLayoutForTest();
        TextView bubble = shown(compose, "明天见");
        assertNotNull(bubble);
        assertEquals(1, bubble.getLineCount());
        assertTrue(bubble.getWidth() >= bubble.getPaint().measureText("明天见"));
    }

    private static TextView shown(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the middle of the node that the description names, as a finger does. */
    private static void tap(ViewRootForTest root, String description) {
        Rect bounds = described(root.getSemanticsOwner().getRootSemanticsNode(), description).getBoundsInRoot();
        float x = (bounds.getLeft() + bounds.getRight()) / 2, y = (bounds.getTop() + bounds.getBottom()) / 2;
        long now = SystemClock.uptimeMillis();
        root.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.getView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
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

    /** Without a peer to talk to, the screen says so and closes before it shows anything. */
    @Test
    public void chatWithoutPeerCloses() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User me = api.store.createUser("13800000033", null);
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
