/*
 * Applies status-bar styling to an activity when run, but does nothing once the activity is
 * finishing or destroyed, so a late run does not touch a dead activity.
 */
package app.theme;

import app.ui2.StatusBarUtils;

import android.app.Activity;

public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final boolean flag;
    public final byte mode;
    public final int requestCode;

    @Override
    public final void run() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            StatusBarUtils.applyStatusBar(this.activity, this.flag, this.mode, this.requestCode);
        }
    }

    public ActivityRunnable(Activity activity, boolean flag, int mode, int requestCode) {
        this.activity = activity;
        this.flag = flag;
        // Narrowed to a byte, so mode values outside -128..127 wrap.
        this.mode = (byte) mode;
        this.requestCode = requestCode;
    }
}
