package app.background;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.appversions.AppItem;
import app.appversions.ListState;
import app.appversions.UpdateChecker;
import app.ui3.PackageVersions;

import java.util.ArrayList;

/**
 * Run on UpdateChecker.executor (kind 10) after apps may have been installed or updated: keeps
 * the listed updates whose package is still installed below the offered version code, and hands
 * the list to UpdateChecker on the main thread while the request, account and consent are still
 * current.
 */
public final class RefreshTask implements Runnable {

    public final byte kind;
    public final int requestId;
    public final Context context;
    public final ListState state;
    public final String token;

    public RefreshTask(byte kind, int requestId, Context context, ListState state, String token) {
        this.kind = kind;
        this.requestId = requestId;
        this.context = context;
        this.state = state;
        this.token = token;
    }

    @Override
    public final void run() {
        PackageManager packageManager = this.context.getPackageManager();
        ArrayList kept = new ArrayList();
        for (Object element : this.state.items) {
            AppItem item = (AppItem) element;
            try {
                PackageInfo info = packageManager.getPackageInfo(item.application.optString("package_name"), 0);
                if (item.version.optLong("version_code") > PackageVersions.versionCodeOf(info)) {
                    kept.add(item);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Uninstalled since the check: no longer an update.
            }
        }
        // Only the items change; loading and error stay as they are.
        ListState next = ListState.copy(this.state, kept, false, null, 10);
        UpdateChecker.mainHandler.post(() -> {
            if (UpdateChecker.isCurrent(this.context, this.token, this.requestId)) {
                UpdateChecker.setState(next);
            }
        });
    }
}
