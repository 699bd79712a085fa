/*
 * Fetches chat messages for `query` inside `run()` and posts the resulting list to the UI thread
 * through `runOnUiThread`. Mode 0 takes the list from `clearCachedFiles`. Any other mode clears
 * the conversation from the activity's `startTime`, reloads the messages and hands both the list
 * and the clear result to `UiTask`.
 */
package app.chat.image;

import app.chat2.LegacyChatStore;

import com.talverex.sailboat.Activity.chat.ChatActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class ChatDataLoader implements Runnable {
    public final byte mode;
    public final ChatActivity activity;
    public final String query;

    public ChatDataLoader(ChatActivity activity, String query, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        ChatActivity activity = this.activity;
        // Only mode 0 has its own case; every other byte value, for example 1 or -1, takes the
        // clear-and-reload path.
        switch (mode) {
            case 0:
                ExecutorService executor = ChatActivity.EXECUTOR;
                List messages = activity.clearCachedFiles(this.query);
                activity.runOnUiThread(new RefreshMessagesTask(activity, messages, (byte) 0));
                break;
            default:
                ExecutorService executor2 = ChatActivity.EXECUTOR;
                LegacyChatStore chatManager = activity.getChatManager();
                long startTime = activity.startTime;
                String query = this.query;
                // The clear runs before the reload, and its boolean result is passed to UiTask
                // together with the reloaded list.
                boolean appended = chatManager.clearConversation(startTime, 0L, query);
                List pending = activity.getChatManager().loadMessages(query, activity.startTime);
                activity.runOnUiThread(new UiTask((byte) 0, activity, pending, appended));
        }
    }
}
