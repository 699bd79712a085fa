/*
 * Deferred work that reads the app's "id" from its JSON and passes it to the activity's fetchApps
 * together with the captured enabled flag, returning kotlin Unit as its result.
 */
package app.appversions;

public final class AppStatusTask implements java.util.concurrent.Callable {
    public final com.talverex.sailboat.Activity.community.apps.AppManagementActivity activity;
    public final boolean enabled;
    public final org.json.JSONObject app;

    public AppStatusTask(final com.talverex.sailboat.Activity.community.apps.AppManagementActivity activity,
                         final boolean enabled, final org.json.JSONObject app) {
        this.activity = activity;
        this.enabled = enabled;
        this.app = app;
    }

    @Override
    public final Object call() {
        // optLong yields 0 when "id" is missing or not numeric, and that 0 is passed on unchanged.
        final long id = this.app.optLong("id");
        int flag = com.talverex.sailboat.Activity.community.apps.AppManagementActivity.ENABLED_FLAG;
        this.activity.fetchApps(id, this.enabled);
        return kotlin.Unit.INSTANCE;
    }
}
