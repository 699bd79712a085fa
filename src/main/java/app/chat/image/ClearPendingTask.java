/*
 * Drops a chat activity's reference to its menu popup, but only while that reference is still the
 * exact popup instance this task was created with. Both type values run the same check.
 */
package app.chat.image;

import app.dispatch.MenuPopup;

import com.talverex.sailboat.Activity.chat.ChatActivity;

public final class ClearPendingTask implements Runnable {
    public final byte type;
    public final ChatActivity activity;
    public final MenuPopup task;

    public ClearPendingTask(ChatActivity chatActivity, MenuPopup menuPopup, byte type) {
        this.type = type;
        this.activity = chatActivity;
        this.task = menuPopup;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ChatActivity activity = this.activity;
                MenuPopup task = this.task;
                // The comparison is by identity. If a newer popup has already replaced the
                // captured one, the field is left alone so the newer popup is not lost.
                if (activity.menuPopup == task) {
                    activity.menuPopup = null;
                    return;
                }
                return;
            default:
                ChatActivity activity2 = this.activity;
                MenuPopup task2 = this.task;
                if (activity2.menuPopup == task2) {
                    activity2.menuPopup = null;
                    return;
                }
                return;
        }
    }
}
