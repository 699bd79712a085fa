package app.update;

import android.app.Activity;

/**
 * A deferred update check: the screen that asked and whether the user asked for it (a manual check
 * also reports "up to date"). TaskRunner kind 24 runs it through app.session.UpdateHelper.
 */
public final class UpdateHelper {
    public final Activity activity;
    public final boolean manual;

    public UpdateHelper(Activity activity, boolean manual) {
        this.activity = activity;
        this.manual = manual;
    }

    public static void checkUpdate(UpdateHelper request) {
        app.session.UpdateHelper.checkUpdate(request.activity, request.manual);
    }
}
