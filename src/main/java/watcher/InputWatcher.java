package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.talverex.sailboat.Activity.EmailLoginActivity;

/**
 * Text watcher of the login forms; kind picks the field it serves, and target must be the screen
 * that kind casts to.
 * 4 = the email code field: once a code has been sent, the submit button is enabled only while a
 * code is typed and no request is running.
 */
public final class InputWatcher implements TextWatcher {
    public final Object target;
    public final byte kind;

    public InputWatcher(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 4: {
                EmailLoginActivity activity = (EmailLoginActivity) target;
                if (activity.sending && !activity.loading && activity.submitButton != null) {
                    activity.submitButton.setEnabled(editable.toString().trim().length() > 0);
                }
                return;
            }
            default:
                return;
        }
    }
}
