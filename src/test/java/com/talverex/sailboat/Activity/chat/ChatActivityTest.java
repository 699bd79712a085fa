package com.talverex.sailboat.Activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;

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

import app.chat.ChatMessage;
import app.chat.ChatScreenContent;
import app.chat.image.StartChatAction;
import app.session.AppSettings;
import app.session.StateBinder;
import app.upload.ChatSocketClient;

import kotlin.Unit;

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

        // The chat opens as the app's ChatLauncher opens it, from a screen showing the peer.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new StartChatAction(0, peer.id, 0L, 0L, from, peer.username, "").invoke();
        Intent intent = shadowOf(from).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        await(() -> ChatSocketClient.getInstance().isConnected());

        boolean[] sent = new boolean[1];
        new ChatScreenContent(chat, (byte) 1).invoke("明天见", (kotlin.jvm.functions.Function0) () -> {
            sent[0] = true;
            return Unit.INSTANCE;
        });
        assertTrue(sent[0]);
        await(() -> {
            List<?> shown = (List<?>) chat.sessionState.getValue();
            return shown != null && !shown.isEmpty() && ((ChatMessage) shown.get(shown.size() - 1)).serverId > 0;
        });
        List<?> shown = (List<?>) chat.sessionState.getValue();
        ChatMessage last = (ChatMessage) shown.get(shown.size() - 1);
        assertEquals("明天见", last.text);
        assertTrue(last.isMine);
        // The stand-in keeps it as one message from the user to the peer, under the id the screen shows.
        List<JSONObject> stored = api.chatMessages(me.id, peer.id);
        assertEquals(1, stored.size());
        assertEquals("明天见", stored.get(0).getString("text"));
        assertEquals(me.id, stored.get(0).getInt("sender_id"));
        assertEquals(last.serverId, stored.get(0).getLong("message_id"));
        // The screen draws the sent message in its list, beside the own avatar, in a bubble wide
        // enough to show the text on one line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewGroup compose = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewRootForTest) compose.getChildAt(0)).measureAndLayoutForTest();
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
