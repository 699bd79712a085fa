/*
 * Guards the update-check switch on the privacy screen. Turning it off clears consent at once.
 * Turning it on when consent is already stored does nothing more. Turning it on without consent
 * switches it back off and asks the user first.
 */
package app.listeners;

import app.community.feed.ClickHandler;
import app.sheet.ConfirmDialog;
import app.appversions.UpdateChecker;
import app.ui.settings.ToggleSwitch;

import android.widget.CompoundButton;

import com.talverex.sailboat.setting.PrivacyActivity;

public final class PrivacyCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final PrivacyActivity activity;
    public final ToggleSwitch toggleView;

    public PrivacyCheckListener(PrivacyActivity activity, ToggleSwitch toggleView) {
        this.activity = activity;
        this.toggleView = toggleView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PrivacyActivity activity = this.activity;
        if (!isChecked) {
            UpdateChecker.setConsent(activity, false);
        } else if (UpdateChecker.hasConsent(activity)) {
        } else {
            ToggleSwitch toggleView = this.toggleView;
            // Unchecking before the dialog opens keeps the switch off unless the user confirms.
            // The positive handler, ClickHandler of kind 21, receives this same activity and
            // switch.
            toggleView.setChecked(false);
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.title = "应用更新检查";
            dialog.message =
                "开启后，将读取已安装应用及其版本信息并联网检查更新。可在「设置—隐私」中关闭。";
            dialog.negativeText = "取消";
            dialog.negativeListener = null;
            dialog.positiveText = "开启";
            dialog.positiveListener = new ClickHandler(activity, toggleView, (byte) 21);
            dialog.show();
        }
    }
}
