package app.appversions;

import android.view.View;

/**
 * The "cancel" button of a dialog (variant 0: the role change, 1: continue editing or the
 * agreement sheet's back action, 2: the app actions). The dialog dismisses itself before it calls
 * a button's listener, and the sheet that cannot be cancelled stays open, so the click has nothing
 * more to do.
 */
public final class AppMenuClickListener implements View.OnClickListener {

    public final byte variant;

    public AppMenuClickListener(byte variant) {
        this.variant = variant;
    }

    @Override
    public final void onClick(View view) {
    }
}
