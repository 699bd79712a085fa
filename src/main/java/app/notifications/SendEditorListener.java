package app.notifications;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/**
 * Editor listener of the reply sheet's input. kind 0 runs the send task on the keyboard's send
 * action (the input is built with IME_ACTION_SEND) and leaves every other action to the editor.
 */
public final class SendEditorListener implements TextView.OnEditorActionListener {
    public final Function0 task;
    public final byte kind;

    public SendEditorListener(Function0 task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 4 is EditorInfo.IME_ACTION_SEND.
        if (kind == 0 && actionId == 4) {
            task.invoke();
            return true;
        }
        return false;
    }
}
