/*
 * Back-press handler registered while a MenuPopup is shown; it starts the animated dismissal of
 * the window and panel it was created with.
 */
package app.dispatch;

import androidx.activity.OnBackPressedCallback;

import android.widget.PopupWindow;

public final class BackPressCallback extends OnBackPressedCallback {

    public final PopupWindow window;

    public final RoundedLinearLayout container;

    public final MenuPopup owner;

    public BackPressCallback(MenuPopup owner, PopupWindow window, RoundedLinearLayout container) {
        // Created enabled, so it takes back presses as soon as it is added to the dispatcher.
        super(true);
        this.window = window;
        this.container = container;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        owner.dismissWithAnimation(window, container, null);
    }
}
