/*
 * One object serves AppManagementActivity as both an activity-result callback and a
 * pull-to-refresh listener, and both paths end in requestRefresh(true).
 */
package app.appversions;

public final class AppListCallback implements app.picker.FileChooserCallback, app.refresh.RefreshListener {
    public final com.talverex.sailboat.Activity.community.apps.AppManagementActivity activity;

    public AppListCallback(final com.talverex.sailboat.Activity.community.apps.AppManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final Object value) {
        final androidx.activity.result.ActivityResult pickResult = (androidx.activity.result.ActivityResult) value;
        final com.talverex.sailboat.Activity.community.apps.AppManagementActivity activity = this.activity;

        int flag = com.talverex.sailboat.Activity.community.apps.AppManagementActivity.ENABLED_FLAG;
        pickResult.getClass();
        // -1 is RESULT_OK; a cancelled or failed launch does not reload the list.
        if (pickResult.getResultCode() == -1) {
            activity.requestRefresh(true);
        }
    }

    @Override
    public void onRefresh() {
        final com.talverex.sailboat.Activity.community.apps.AppManagementActivity activity = this.activity;
        int flag = com.talverex.sailboat.Activity.community.apps.AppManagementActivity.ENABLED_FLAG;
        activity.requestRefresh(true);
    }
}
