package app.profile;

import android.content.DialogInterface;
import android.view.View;

/**
 * Closing the invite code sheet drops the pending expiry update that InviteCodeResponseHandler
 * posted on the sheet's root view, so it cannot run on a closed sheet.
 */
public final class InviteSheetDismissListener implements DialogInterface.OnDismissListener {
    public final byte kind;
    public final View root;
    public final Runnable updater;

    public InviteSheetDismissListener(View root, Runnable updater, byte kind) {
        this.kind = kind;
        this.root = root;
        this.updater = updater;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.root.removeCallbacks(this.updater);
    }
}
