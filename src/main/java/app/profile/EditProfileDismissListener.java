/*
 * Dialog dismiss callback that drops a single field of the EditProfile it was built with. Which
 * field is fixed at construction by kind, so one dialog's dismissal never clears the other field.
 */
package app.profile;

import android.content.DialogInterface;

import com.talverex.sailboat.Activity.community.profile.EditProfile;

/**
 * On dialog dismissal this clears one EditProfile reference. Kind 0 clears birthdayPicker and any
 * other value clears adapter.
 */
public final class EditProfileDismissListener implements DialogInterface.OnDismissListener {
    public final byte kind;
    public final EditProfile profile;

    public EditProfileDismissListener(EditProfile profileMenu, byte kind) {
        this.kind = kind;
        this.profile = profileMenu;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Kind and profile are final and set once in the constructor, so every dismissal of the
        // same dialog clears the same field.
        byte kind = this.kind;
        EditProfile editProfile = profile;
        switch (kind) {
            case 0:
                editProfile.birthdayPicker = null;
                return;
            default:
                editProfile.adapter = null;
                return;
        }
    }
}
