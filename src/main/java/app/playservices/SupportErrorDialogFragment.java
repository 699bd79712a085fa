/*
 * AndroidX DialogFragment that returns a supplied dialog when set. Otherwise it returns a blank
 * AlertDialog, built once from getContext and reused. Cancellation goes to an optional listener.
 */
package app.playservices;

import androidx.fragment.app.DialogFragment;

import app.lang.Equality;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class SupportErrorDialogFragment extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog fallbackDialog;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener listener = this.cancelListener;
        // With no listener, cancelling does nothing here.
        if (listener != null) {
            listener.onCancel(dialogInterface);
        }

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog result = this.dialog;
        if (result == null) {
            // Without a supplied dialog, the showsDialog flag is turned off first.
            this.setShowsDialog(false);

            if (this.fallbackDialog == null) {
                Context context = this.getContext();
                Equality.requireNonNull(context);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                this.fallbackDialog = builder.create();
            }

            // Later calls return the cached fallback, not a new AlertDialog.
            result = this.fallbackDialog;
        }

        return result;
    }
}
