package app.dispatch;

import app.ui.compat.BackCallback;

import android.widget.PopupWindow;

public final class BackPressCallback extends BackCallback {

    public final PopupWindow window;

    public final RoundedLinearLayout container;

    public final SettingsPanel owner;

    public BackPressCallback(SettingsPanel owner, PopupWindow window, RoundedLinearLayout container) {
        // Enabled from the start. Presses after the first are ignored while a dismiss is already
        // running.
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
