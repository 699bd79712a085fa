package app.appversions;

import android.view.View;

import app.text.StringUtils;
import app.session.AppSettings;
import app.upload.ForumClient;
import app.upload.SignedRequests;

import okhttp3.internal.connection.RealCall;

import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;

import java.util.Collections;
import java.util.Map;

public final class RestoreWithdrawClickListener implements View.OnClickListener {
    public final AppManagementActivity activity;
    public final boolean restore;
    public final boolean version;
    public final long versionId;

    public RestoreWithdrawClickListener(AppManagementActivity appManagementActivity, boolean restore, boolean version, long versionId) {
        this.activity = appManagementActivity;
        this.restore = restore;
        this.version = version;
        this.versionId = versionId;
    }

    @Override
    public final void onClick(View view) {
        String str;
        String value;
        AppManagementActivity appManagementActivity = this.activity;
        // Acts only when no action is in flight and the activity's pageTitle equals the current
        // token; otherwise the click is ignored. loadingMore is set before sending, so repeated
        // taps do nothing.
        if (!appManagementActivity.loadingMore && StringUtils.areEqual(appManagementActivity.pageTitle, AppSettings.getToken())) {
            appManagementActivity.loadingMore = true;
            boolean restore = this.restore;
            // restore picks "app_restore", otherwise "app_withdraw", with "_version" appended for
            // a version action; restore=false with version=true gives "app_withdraw_version".
            String name = (restore ? "app_restore" : "app_withdraw").concat(this.version ? "_version" : "");
            // A version action sends this listener's versionId as version_id; an app action sends
            // the activity's appId, read at click time, as app_id.
            if (this.version) {
                str = "version_id";
                value = String.valueOf(this.versionId);
            } else {
                value = String.valueOf(appManagementActivity.appId);
                str = "app_id";
            }
            Map map = Collections.singletonMap(str, value);
            // pageTitle is passed as the token, the call is kept in pendingRequest, and
            // AppActionCallback receives the restore flag.
            appManagementActivity.pendingRequest = (RealCall) ((SignedRequests) ForumClient.getInstance().shutdown).postAction(name, map, appManagementActivity.pageTitle, new AppActionCallback(appManagementActivity, restore, (byte) 0));
        }
    }
}
