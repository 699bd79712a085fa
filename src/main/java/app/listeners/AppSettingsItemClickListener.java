/*
 * Handles a tap on an account row in the activity's popup. Taps are ignored while the activity is
 * loading, and a tap on the checked row only closes the popup. Any other row switches the settings
 * to that account. When a popup is showing, the switch is handed to it as a DispatchRunnable of
 * kind 0 to run on dismiss; otherwise loadSettings is called at once with the same message.
 */
package app.listeners;

import app.chat2.AccountInfo;
import app.dispatch.MenuPopup;

import android.text.TextUtils;
import android.view.View;

import com.talverex.sailboat.setting.AppSettingsActivity;

public final class AppSettingsItemClickListener implements View.OnClickListener {
    public final AppSettingsActivity activity;
    /**
     * When true, a tap only closes the popup and switches nothing.
     */
    public final boolean checked;
    public final AccountInfo item;

    public AppSettingsItemClickListener(AppSettingsActivity appSettingsActivity, boolean checked, AccountInfo user) {
        this.activity = appSettingsActivity;
        this.checked = checked;
        this.item = user;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultMode = AppSettingsActivity.DEFAULT_MODE;
        AppSettingsActivity appSettingsActivity = this.activity;
        // Taps during a load are dropped, so a second switch cannot start while one is in
        // progress.
        if (appSettingsActivity.loading) {
            return;
        }
        MenuPopup menuPopup = appSettingsActivity.popup;
        if (this.checked) {
            if (menuPopup != null) {
                menuPopup.dismiss(null);
            }
        } else {
            AccountInfo user = this.item;
            // switch accounts after the popup has closed, or right away if none is shown
            if (menuPopup != null) {
                menuPopup.dismiss(new DispatchRunnable(appSettingsActivity, user, (byte) 0));
            } else {
                String displayName = user.displayName;
                // The message is a fixed prefix joined to the display name, or to the username
                // when the display name is null or empty; DispatchRunnable kind 0 builds the same
                // text.
                appSettingsActivity.loadSettings(user, "\u5df2\u5207\u6362\u5230 ".concat(TextUtils.isEmpty(displayName) ? user.username : displayName));
            }
        }
    }
}
