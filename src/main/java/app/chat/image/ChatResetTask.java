/*
 * Runs one of two actions on a chat activity, chosen by the type byte: type 0 launches the
 * activity's result launcher with the argument 1, and any other value clears the selected user.
 */
package app.chat.image;

import com.talverex.sailboat.Activity.chat.ChatActivity;

import java.util.concurrent.ExecutorService;

public final class ChatResetTask implements Runnable {
    public final ChatActivity activity;
    public final byte type;

    public ChatResetTask(ChatActivity chatActivity, byte type) {
        this.type = type;
        this.activity = chatActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: this.activity.resultLauncher.launch(1); return;
            default:
                ChatActivity activity = this.activity;
                ExecutorService executor = ChatActivity.EXECUTOR;
                // Passing null clears the selection.
                activity.setSelectedUser(null);
                return;
        }
    }
}
