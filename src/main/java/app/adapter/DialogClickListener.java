/*
 * Routes clicks on a bottom sheet dialog's views to one of two actions, chosen by a type code
 * fixed at construction.
 */
package app.adapter;

import android.view.View;

import app.sheet.BottomSheetDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final byte type;
    public final BottomSheetDialog dialog;

    public DialogClickListener(
            BottomSheetDialog dialog,
            byte type
    ) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View param1) {
        // Type 0 and any unknown code dismiss the dialog. Type 1 hands the click to the dialog's
        // outside-click listener when one is set, and otherwise falls back to cancel.
        switch (type) {
            case 0:
            default:
                dialog.dismiss();
                break;
            case 1:
                View.OnClickListener outsideClickListener = dialog.outsideClickListener;
                if (outsideClickListener != null) {
                    outsideClickListener.onClick(param1);
                } else {
                    dialog.cancel();
                }
                break;
        }
    }
}
