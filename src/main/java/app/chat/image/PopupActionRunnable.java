/*
 * Performs one of several actions on the BottomSheetDialog given at construction, picked by type:
 * dismissing it, running a deferred keyboard action once, recording the keyboard inset, or
 * reapplying background and padding.
 */
package app.chat.image;

import app.sheet.BottomSheetDialog;
import app.ui3.OrientationUtils;

import android.content.Context;
import android.view.View;

public final class PopupActionRunnable implements Runnable {
    public final byte type;
    public final BottomSheetDialog popup;

    public PopupActionRunnable(BottomSheetDialog bottomSheetDialog, byte b) {
        this.type = b;
        this.popup = bottomSheetDialog;
    }

    @Override
    public final void run() {
        byte b = this.type;
        BottomSheetDialog dialog = this.popup;
        switch (b) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                // Runs only while the keyboard is showing. The field is cleared before the action
                // runs, so it runs at most once, and the posted imeShownRunnable is removed so it
                // cannot fire as well.
                if (dialog.imeShownAction != null && dialog.isImeVisible()) {
                    Runnable runnable = dialog.imeShownAction;
                    dialog.imeShownAction = null;
                    View rootView = dialog.rootView;
                    if (rootView != null) {
                        rootView.removeCallbacks(dialog.imeShownRunnable);
                    }
                    runnable.run();
                    return;
                }
                return;
            case 2:
                // A positive inset is stored as shadowHeight and flags a pending relayout; for
                // example, an inset of 600 sets shadowHeight to 600. A zero or negative inset
                // changes nothing.
                int keyboardInset = dialog.getKeyboardInset();
                if (keyboardInset > 0) {
                    dialog.shadowHeight = keyboardInset;
                    dialog.hasPendingRelayout = true;
                    return;
                }
                return;
            // Any type other than 0 to 2 restyles the dialog. On tablets the scrim alpha is also
            // set to 0; elsewhere it is left as it is.
            default:
                dialog.applyBackground();
                dialog.updateNavBarPadding();
                Context context = dialog.context;
                if (OrientationUtils.isTablet(context)) {
                    dialog.applyScrimAlpha(0.0F);
                    return;
                }
                return;
        }
    }
}
