package app.auth;

import android.content.Context;
import android.view.View;

/**
 * Buttons of the agreement sheet. 0 agrees: the consent is stored, pending is set and the sheet
 * closes, so its dismiss listener runs the continuation. Any other value leaves the app.
 */
public final class AgreementClickListener implements View.OnClickListener {
    public final byte action;
    public final AgreementDialog dialog;

    public AgreementClickListener(AgreementDialog dialog, byte action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AgreementDialog dialog = this.dialog;
        switch (action) {
            case 0:
                // Read back by AgreementDialogRunnable: only the value 1 counts as consent.
                dialog.activity.getSharedPreferences("protocol", Context.MODE_PRIVATE).edit()
                        .putInt("UserConsent_Protocol_260615", 1).apply();
                dialog.pending = true;
                dialog.dialog.dismiss();
                return;
            default:
                // pending stays false, so the dismiss listener does not continue the launch.
                dialog.pending = false;
                dialog.dialog.dismiss();
                dialog.activity.finish();
                return;
        }
    }
}
