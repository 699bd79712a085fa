/*
 * Click listener that flips a ToggleSwitch: modes 0 and any other unlisted mode call toggle(),
 * while mode 1 calls setChecked with the inverse of the owner's checked field as read at click
 * time.
 */
package app.ui.settings;

import android.view.View;

import com.talverex.sailboat.setting.PrivacyActivity;

public final class ClickAction implements View.OnClickListener {
    public final byte mode;
    public final ToggleSwitch owner;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0         -> this.owner.toggle();
            case 1         -> this.owner.setChecked(!this.owner.checked);
            default        -> {
                int state = PrivacyActivity.DEFAULT_MODE;
                this.owner.toggle();
            }
        }
    }

    public ClickAction(ToggleSwitch owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
