/*
 * Click handler that dismisses a bottom sheet unless its owning profile dialog is busy. Both kinds
 * behave the same way: while the owner's saving or uploading flag is set, the click is ignored, so
 * the sheet cannot be closed during that work. The flags are read anew on each click.
 */
package app.profile;

import android.view.View;

import app.sheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final byte kind;
    public final NewUserProfileDialog owner;
    public final BottomSheetDialog dialog;

    public DismissClickListener(NewUserProfileDialog newUserProfileDialog, BottomSheetDialog bottomSheetDialog, byte b) {
        this.kind = b;
        this.owner = newUserProfileDialog;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (!this.owner.saving && !this.owner.uploading) {
                    this.dialog.dismiss();
                }
                return;
            default:
                if (!this.owner.saving && !this.owner.uploading) {
                    this.dialog.dismiss();
                }
                return;
        }
    }
}
