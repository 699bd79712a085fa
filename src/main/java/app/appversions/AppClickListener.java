/*
 * Handles clicks for an AppUpdateView, with the action picked by a mode byte. Mode 0 re-runs
 * UpdateChecker.check on the owner's activity only when the view's updateChecker holds an error.
 * Any other mode records consent through UpdateChecker.setConsent.
 */
package app.appversions;

import android.view.View;

public final class AppClickListener implements View.OnClickListener {

    public final AppUpdateView owner;
    public final byte mode;


    public AppClickListener(AppUpdateView appUpdateView, byte mode) {
        this.mode = mode;
        this.owner = appUpdateView;
    }

    @Override
    public final void onClick(View view) {
        AppUpdateView owner = this.owner;
        switch (this.mode) {
            case 0: {
                if (owner.updateChecker.error != null) {
                    UpdateChecker.check(owner.activity, true);
                    break;
                }
                break;
            }
            default:
                UpdateChecker.setConsent(owner.activity, true);
                break;
        }
    }
}
