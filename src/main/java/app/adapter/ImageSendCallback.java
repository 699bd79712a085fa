package app.adapter;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function0;
import app.media2.BitmapCallback;
import app.chat.ChatMessage;
import app.chat.MessageParser;
import app.chat.image.MessageLoadTask;
import app.chat.image.PendingImage;
import app.text.StringUtils;
import app.upload.JsonCallback;
import app.lang.Equality;

import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * Shared callback: handles the server response for a sent chat image, and
 * collects loaded bitmaps into a map until all of them are done.
 */
public final class ImageSendCallback implements JsonCallback, BitmapCallback {

    /**
     * owner, state and callback hold different types depending on the constructor used, and each
     * callback method casts them back to the types its own constructor stored.
     */
    public final Object owner;
    public final Object state;
    public final String text;
    public final Object callback;

    /**
     * This constructor is for onResult only. onBitmap casts the same fields to the map-side
     * types, so calling it on this instance throws ClassCastException.
     */
    public ImageSendCallback(ChatActivity activity, PendingImage image, String caption, Function0 callback) {
        this.owner = activity;
        this.state = image;
        this.text = caption;
        this.callback = callback;
    }

    /**
     * Several instances are meant to share one map and one counter, so the counter must start at
     * the number of bitmaps requested; the key is kept in text and the counter in state.
     */
    public ImageSendCallback(HashMap bitmaps, String key, AtomicInteger remaining, Consumer consumer) {
        this.owner = bitmaps;
        this.text = key;
        this.state = remaining;
        this.callback = consumer;
    }

    @Override
    public void onResult(JSONObject result) {
        ChatActivity host = (ChatActivity) this.owner;
        PendingImage currentImage = (PendingImage) this.state;
        String clientId = currentImage.clientId;
        Function0 onSuccess = (Function0) this.callback;
        ExecutorService executor = ChatActivity.EXECUTOR;
        // Returns when the session is invalid or the activity is finishing or destroyed, so
        // nothing reaches the UI and onSuccess is not invoked.
        if (!host.isSessionValid() || host.isFinishing() || host.isDestroyed()) {
            return;
        }
        JSONObject payload = result.optJSONObject("message");
        // A missing code counts as 200, so a response with a message object and no code is a
        // success, while code 500 fails even when a message object is present.
        int code = result.optInt("code", 200);
        if (code != 200 || payload == null) {
            // Check specific failure reasons
            if (Equality.isEqual(result.optString("reason"), "dm_banned")) {
                host.onDataReceived(result);
            }
            if (Equality.isEqual(result.optString("reason"), "dm_media_unavailable")) {
                // Re-selects the same image with its uri and clientId kept and an empty third
                // argument.
                host.setSelectedUser(new PendingImage(currentImage.uri, clientId, ""));
            }
            String msg = result.optString("msg");
            // When the server gives no msg, a fixed fallback text is shown.
            host.sendMessage(StringUtils.isEmpty(msg) ? "\u56fe\u7247\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5" : msg);
            return;
        }

        // Parse the sent message
        ChatMessage message = MessageParser.parseMessageWithDefaults(8, host.startTime, clientId, payload);
        String displayName = host.displayName;
        ChatActivity.EXECUTOR.execute(new MessageLoadTask(host, displayName, message, (byte) 1));
        host.setSelectedUser(null);
        host.isReady.setValue(Boolean.FALSE);
        
        String caption = this.text;
        // With a caption and no connection, a notice is shown and the method returns without
        // sending the text or invoking onSuccess.
        if (caption.length() > 0 && !host.store.isConnected()) {
            host.sendMessage("\u56fe\u7247\u5df2\u53d1\u9001\uff0c\u8fde\u63a5\u6062\u590d\u540e\u53ef\u4ee5\u7ee7\u7eed\u53d1\u9001\u6587\u5b57");
            return;
        }
        
        if (caption.length() > 0) {
            host.sendText(caption);
        }
        onSuccess.invoke();
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        HashMap bitmaps = (HashMap) this.owner;
        AtomicInteger remaining = (AtomicInteger) this.state;
        Consumer consumer = (Consumer) this.callback;
        Object companion = MyEquipmentActivity.Companion;
        // A null bitmap still counts down, so a failed load does not stall the handoff, but its
        // key gets no entry.
        if (bitmap != null) {
            bitmaps.put(text, bitmap);
        }
        // Hand the map over once the last pending bitmap has arrived
        if (remaining.decrementAndGet() == 0) {
            consumer.accept(bitmaps);
        }
    }
}
