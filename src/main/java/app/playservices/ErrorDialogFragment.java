/*
 * Platform DialogFragment that returns a supplied dialog when one is set. Otherwise it returns a
 * blank AlertDialog, built once from the host activity and reused. Cancellation is forwarded to an
 * optional listener.
 */
package app.playservices;

import app.lang.Equality;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class ErrorDialogFragment extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    public ErrorDialogFragment() {}

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog defaultDialog = this.dialog;
        if (defaultDialog == null) {
            // With no supplied dialog, the fragment's showsDialog flag is turned off before the
            // placeholder is returned.
            this.setShowsDialog(false);
            if (this.alertDialog == null) {
                Activity activity = this.getActivity();
                Equality.requireNonNull(activity);
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                this.alertDialog = dialog;
            }

            // Cached, so later calls return the same AlertDialog.
            return this.alertDialog;
        } else {
            return defaultDialog;
        }
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    public ErrorDialogFragment(int i) {}
}
