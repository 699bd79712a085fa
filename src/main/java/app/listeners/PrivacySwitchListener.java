/*
 * Forwards a privacy switch change to PrivacyActivity.sendRequest with the new checked state,
 * under the setting key chosen by kind: 0 followings, 1 followed topics, 2 equipment, and any
 * other kind activity.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.talverex.sailboat.setting.PrivacyActivity;

public final class PrivacySwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * One listener class serves several switches; kind is fixed at construction.
     */
    public final byte kind;
    public final PrivacyActivity activity;

    public PrivacySwitchListener(PrivacyActivity privacyActivity, byte kind) {
        this.kind = kind;
        this.activity = privacyActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        byte switchKind = this.kind;
        PrivacyActivity privacyActivity = this.activity;
        switch (switchKind) {
            case 0:
                int followingsMode = PrivacyActivity.DEFAULT_MODE;
                privacyActivity.sendRequest("show_followings", isChecked);
                return;
            case 1:
                int topicsMode = PrivacyActivity.DEFAULT_MODE;
                privacyActivity.sendRequest("show_followed_topics", isChecked);
                return;
            case 2:
                int equipmentMode = PrivacyActivity.DEFAULT_MODE;
                privacyActivity.sendRequest("show_equipment", isChecked);
                return;
            // Any kind other than 0, 1 and 2 maps to show_activity.
            default:
                int activityMode = PrivacyActivity.DEFAULT_MODE;
                privacyActivity.sendRequest("show_activity", isChecked);
                return;
        }
    }
}
