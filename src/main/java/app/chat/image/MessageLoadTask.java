/*
 * Writes to or deletes from the chat store, then hands a fresh message list to the UI thread.
 * Types 0 and 1 save the captured message under the conversation id, take the list returned by
 * clearCachedFiles, and post a RefreshMessagesTask of type 1. Any other type deletes the message
 * by its local id through the native database call. Only if that delete succeeds does it reload
 * the conversation from startTime and post a RefreshMessagesTask of type 3, which sets the list
 * and shows a toast.
 */
package app.chat.image;

import app.chat.ChatMessage;
import app.chat2.LegacyChatStore;
import app.text.StringUtils;

import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Jni;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class MessageLoadTask implements Runnable {
    public final ChatActivity activity;
    public final ChatMessage message;
    public final String conversationId;
    public final byte type;

    public MessageLoadTask(ChatActivity activity, String conversationId, ChatMessage message, byte type) {
        this.type = type;
        this.activity = activity;
        this.conversationId = conversationId;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0 -> {
                ChatActivity activity = this.activity;
                String conversationId0 = this.conversationId;
                ChatMessage chatMessage0 = this.message;
                ExecutorService executor0 = ChatActivity.EXECUTOR;
                // The save and the list fetch both happen in this runnable; only the finished list
                // is handed to runOnUiThread.
                activity.getChatManager().saveMessage(conversationId0, chatMessage0);
                List messages = activity.clearCachedFiles(conversationId0);
                activity.runOnUiThread(new RefreshMessagesTask(activity, messages, (byte) 1));
            }
            case 1 -> {
                ChatActivity activity1 = this.activity;
                String conversationId1 = this.conversationId;
                ChatMessage chatMessage1 = this.message;
                ExecutorService executor1 = ChatActivity.EXECUTOR;
                activity1.getChatManager().saveMessage(conversationId1, chatMessage1);
                List messages = activity1.clearCachedFiles(conversationId1);
                activity1.runOnUiThread(new RefreshMessagesTask(activity1, messages, (byte) 1));
            }
            default -> {
                ChatActivity activity2 = this.activity;
                String peerId = this.conversationId;
                ChatMessage message2 = this.message;
                ExecutorService executor2 = ChatActivity.EXECUTOR;
                LegacyChatStore store = activity2.getChatManager();
                long startTime = activity2.startTime;
                String messageId = message2.localId;
                boolean deleted;
                // The store instance stays locked while the native delete runs, so other code that
                // synchronizes on the same store cannot interleave with it.
                synchronized (store) {
                    // The getClass() calls throw NullPointerException right away when the peer id
                    // or the local message id is null, before the blank checks run.
                    peerId.getClass();
                    messageId.getClass();
                    // The delete is attempted only when both ids are non-blank and startTime is
                    // positive; otherwise deleted stays false. The current wall-clock time is
                    // passed to the native call.
                    deleted = !StringUtils.isBlank(peerId) && startTime > 0L && !StringUtils.isBlank(messageId) &&
                            Jni.deleteChatMessageDb(store.dbPath, peerId, startTime, messageId, System.currentTimeMillis());
                }
                // When the delete fails or is skipped, no UI task is posted and the screen keeps
                // its current list.
                if (deleted) {
                    List messages2 = activity2.getChatManager().loadMessages(peerId, activity2.startTime);
                    activity2.runOnUiThread(new RefreshMessagesTask(activity2, messages2, (byte) 3));
                }
            }
        }
    }
}
