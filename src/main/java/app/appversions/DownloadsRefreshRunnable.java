/*
 * Runnable that asks the downloads activity to open its pending item. Both switch branches call
 * openPendingItem, so the byte code does not change what a run does.
 */
package app.appversions;

import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;

public final class DownloadsRefreshRunnable implements Runnable {

    public final byte action;
    public final AppDownloadsActivity activity;

    public DownloadsRefreshRunnable(AppDownloadsActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte action = this.action;
        AppDownloadsActivity activity = this.activity;
        switch (action) {
            case 0:
                int defaultTab = AppDownloadsActivity.defaultTab;
                activity.openPendingItem();
                return;
            default:
                int defaultTab2 = AppDownloadsActivity.defaultTab;
                activity.openPendingItem();
        }
    }
}
