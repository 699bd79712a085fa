/*
 * Runnable that asks AppManagementActivity to load more; every mode value, 0 included, makes the
 * same maybeLoadMore call.
 */
package app.appversions;

import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;

final public class RefreshTask implements Runnable {
    public RefreshTask(
            AppManagementActivity activity,
            byte mode
    ) {
        this.mode = mode;
        this.activity = activity;
    }
    public final byte mode;
    public final AppManagementActivity activity;
    @Override
    public void run() {
        switch (mode) {
            default: {
                activity.maybeLoadMore();
            }
            return;
            case 0: {
                activity.maybeLoadMore();
            }
            return;
        }
    }
}
