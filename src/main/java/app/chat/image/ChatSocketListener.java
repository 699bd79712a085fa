/*
 * Reacts to socket events for an open ChatActivity. A new message is parsed, kept only if it fits
 * the conversation on screen, and handed to MessageLoadTask on the shared executor; it is marked
 * read when the activity is paused. Connection states go to onFailure, which publishes each one to
 * playbackState. Both callbacks do nothing unless the session is valid and the user is admin.
 */
package app.chat.image;

import app.upload.ConnectionState;
import app.upload.UploadTokenListener;

import app.chat.ChatMessage;
import app.chat.MessageParser;

import app.text.StringUtils;

import com.talverex.sailboat.Activity.chat.ChatActivity;

import java.util.List;

import org.json.JSONObject;

public final class ChatSocketListener implements UploadTokenListener {
    public final ChatActivity activity;
    public ChatSocketListener(ChatActivity chatActivity) { activity = chatActivity; }

    @Override
    public void onResult(JSONObject event) {
        if (!activity.isSessionValid() || !activity.isAdmin()) return;
        String type = event.optString("type");
        if (StringUtils.areEqual(type, "message_new")) {
            JSONObject msgJson = event.optJSONObject("message");
            if (msgJson == null) return;
            ChatMessage msg = MessageParser.parseMessageWithDefaults(14, activity.startTime, null, msgJson);
            // A message where neither senderId nor recipientId equals activity.startTime is kept
            // only if an already loaded entry shares its positive conversationId; a conversationId
            // of 0 or less never matches, and a null or empty loaded list drops the message.
            if (msg.senderId != activity.startTime && msg.recipientId != activity.startTime) {
                List current = (List) activity.sessionState.getValue();
                if (current == null || current.isEmpty()) return;
                // Only handle the message if a loaded entry belongs to the same conversation
                boolean same = false;
                for (Object o : current) {
                    ChatMessage m = (ChatMessage) o;
                    if (msg.conversationId > 0 && m.conversationId == msg.conversationId) { same = true; break; }
                }
                if (!same) return;
            }
            String name = activity.displayName;
            ChatActivity.EXECUTOR.execute(new MessageLoadTask(activity, name, msg, (byte) 1));
            // Read marking needs a positive conversationId and sequence, and skips the user's own
            // messages.
            if (activity.isPaused && !msg.isMine && msg.conversationId > 0 && msg.sequence > 0) {
                activity.store.markRead(msg.conversationId, msg.sequence, null);
            }
            return;
        }
        // Read receipts, like any other event type, cause no action.
        if (StringUtils.areEqual(type, "read_receipt")) return;
    }

    @Override
    public void onFailure(ConnectionState state) {
        if (!activity.isSessionValid() || !activity.isAdmin()) return;
        activity.playbackState.setValue(state);
        if (state == ConnectionState.CONNECTED) {
            // reconnecting lets the heartbeat go out once per run of CONNECTED states, and any
            // other state clears it; loadHistory still runs on every CONNECTED.
            if (!activity.reconnecting) { activity.reconnecting = true; activity.sendHeartbeat(); }
            activity.loadHistory();
        } else activity.reconnecting = false;
    }
}
