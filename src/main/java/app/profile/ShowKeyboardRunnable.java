/*
 * Runnable that acts on one view, with kind choosing the action. Kind 0 clears the view's pressed
 * state. Any other kind asks the input method manager to show the soft keyboard for that view,
 * with no flags.
 */
package app.profile;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talverex.sailboat.Activity.community.profile.Profile;

public final class ShowKeyboardRunnable implements Runnable {
    public final byte kind;
    public final View view;

    public ShowKeyboardRunnable(View view, byte b) {
        this.kind = b;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String[] strArr = Profile.LABELS;
                this.view.setPressed(false);
                return;
            default:
                InputMethodManager inputMethodManager = (InputMethodManager) this.view.getContext().getSystemService("input_method");
                View view = this.view;
                inputMethodManager.showSoftInput(view, 0);
                return;
        }
    }
}
