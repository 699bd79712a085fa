package app.appversions;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.profile.PageResponseTask;
import app.upload.ForumClient;
import app.upload.SignedRequests;

import java.util.Collections;

import org.json.JSONArray;

/**
 * Kind 14, run on UpdateChecker.executor: lists the installed packages off the main thread, then on
 * the main thread, while the check is still current, sends them with the token and keeps the call
 * as UpdateChecker.currentRequest. The reply goes to PageResponseTask's update-check form, which
 * keeps the entries newer than what is installed.
 */
public final class ApiRequestTask implements Runnable {
    // No first-commit string names the update-check action; it is named as the API's other app
    // actions are (app_store, app_download, app_collections ...).
    static final String CHECK_ACTION = "app_check_updates";

    public final Context context;
    public final String token;
    public final int requestId;
    public final byte kind;

    public ApiRequestTask(Context context, String token, int requestId, byte kind) {
        this.context = context;
        this.token = token;
        this.requestId = requestId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String token = this.token;
        int requestId = this.requestId;
        JSONArray packages = new JSONArray();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            packages.put(info.packageName);
        }
        UpdateChecker.mainHandler.post(() -> {
            // A reset or a newer check while the list was read drops this one.
            if (UpdateChecker.isCurrent(context, token, requestId)) {
                UpdateChecker.currentRequest = ((SignedRequests) ForumClient.getInstance().shutdown).postAction(CHECK_ACTION,
                        Collections.singletonMap("packages", packages.toString()), token, new PageResponseTask(context, token, requestId));
            }
        });
    }
}
