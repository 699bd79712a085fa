/*
 * Routes an editor action from a text field to one of seven targets, chosen by the kind byte fixed
 * at construction. Each branch casts the stored target to its own type and checks a single action
 * id. On a match it calls one send, submit or click method and reports the action as handled. A
 * kind paired with a target of the wrong type fails with a ClassCastException on the first editor
 * action.
 */
package app.notifications;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import app.picker.EditTextDialog;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.live.view.DiscussionView;
import android.view.View;

import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.setting.BlockedKeywordsActivity;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    /**
     * Kinds 0 to 5 have their own branch. Any other value, including 6 and negative bytes, falls
     * to the default branch.
     */
    public final byte kind;
    public final Object target;

    public EditorActionHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    // Action id 4 is IME_ACTION_SEND, 6 is IME_ACTION_DONE.
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Stays false unless the branch's expected action id arrives, so any other action is left
        // to the text view's own handling.
        boolean handled = false;
        switch (kind) {
            case 0:
                {
                    MessageInput input = (MessageInput) target;
                    if (actionId == 4) {
                        input.send();
                        handled = true;
                    }
                    return handled;
                }
            case 1:
                {
                    State onSend = (MutableState) target;
                    // The callback is read from the state at the moment of the action, so
                    // whichever lambda the state holds then is the one invoked.
                    if (actionId == 4) {
                        ((Function0) onSend.getValue()).invoke();
                        handled = true;
                    }
                    return handled;
                }
            case 2:
                {
                    View button = (View) target;
                    int mode = TopicPublish.MODE_DEFAULT;
                    if (actionId == 6) {
                        button.performClick();
                        handled = true;
                    }
                    return handled;
                }
            case 3:
                {
                    EditTextDialog dialog = (EditTextDialog) target;
                    if (actionId == 6) {
                        // Done on this dialog counts as a tap on its confirm button, so it runs
                        // the same click listener.
                        dialog.confirmButton.performClick();
                        handled = true;
                    }
                    return handled;
                }
            case 4:
                {
                    EmailLoginActivity activity = (EmailLoginActivity) target;
                    int mode = EmailLoginActivity.MODE_DEFAULT;
                    // This branch never checks actionId: every editor action calls login while the
                    // activity's sending flag is true.
                    if (activity.sending) {
                        activity.login();
                    }
                    // The flag is read again after login returns, so a value that login changes
                    // decides whether the action counts as handled.
                    return activity.sending;
                }
            case 5:
                {
                    DiscussionView searchBar = (DiscussionView) target;
                    if (actionId == 4) {
                        searchBar.sendComment();
                        handled = true;
                    }
                    return handled;
                }
            default:
                {
                    // Reached for kind 6 and every other unmatched kind; Done calls
                    // addKeywordFromInput.
                    BlockedKeywordsActivity activity = (BlockedKeywordsActivity) target;
                    int mode = BlockedKeywordsActivity.MODE_DEFAULT;
                    if (actionId == 6) {
                        activity.addKeywordFromInput();
                        handled = true;
                    }
                    return handled;
                }
        }
    }
}
