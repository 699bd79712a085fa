/*
 * Runs on the UI thread and replaces a chat activity's contact list with a list built elsewhere,
 * then does a follow-up chosen by type. Type 0 also sets selectedItems to false. Type 1 only sets
 * the list. Type 2 clears isLoading and passes the same list to updateUnreadCounts. Any type above
 * 2 shows a short toast. Every branch first checks that the session is valid and the activity is
 * neither finishing nor destroyed, and does nothing otherwise.
 */
package app.chat.image;

import android.widget.Toast;

import com.talverex.sailboat.Activity.chat.ChatActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class RefreshMessagesTask implements Runnable {
    public final ChatActivity activity;
    public final List list;
    public final byte type;

    public RefreshMessagesTask(ChatActivity chatActivity, List list, byte b) {
        this.type = b;
        this.activity = chatActivity;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ChatActivity activity = this.activity;
                List list = this.list;
                ExecutorService executor = ChatActivity.EXECUTOR;
                // The task is posted after background work finishes, so the activity may already
                // be closing. In that case the list and the flags are left untouched.
                if (activity.isSessionValid() && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.setContacts(list);
                    activity.selectedItems.setValue(Boolean.FALSE);
                    return;
                }
                return;
            case 1:
                ChatActivity activity2 = this.activity;
                List list2 = this.list;
                ExecutorService executor2 = ChatActivity.EXECUTOR;
                if (activity2.isSessionValid() && !activity2.isFinishing() && !activity2.isDestroyed()) {
                    activity2.setContacts(list2);
                    return;
                }
                return;
            case 2:
                ChatActivity activity3 = this.activity;
                List list3 = this.list;
                ExecutorService executor3 = ChatActivity.EXECUTOR;
                if (activity3.isSessionValid() && !activity3.isFinishing() && !activity3.isDestroyed()) {
                    activity3.setContacts(list3);
                    activity3.isLoading.setValue(Boolean.FALSE);
                    // Unread counts are taken from the same list that was just shown.
                    activity3.updateUnreadCounts(list3);
                    return;
                }
                return;
            default:
                ChatActivity activity4 = this.activity;
                List list4 = this.list;
                ExecutorService executor4 = ChatActivity.EXECUTOR;
                if (activity4.isSessionValid() && !activity4.isFinishing() && !activity4.isDestroyed()) {
                    activity4.setContacts(list4);
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity4, "已删除", 0).show();
                    return;
                }
                return;
        }
    }
}
