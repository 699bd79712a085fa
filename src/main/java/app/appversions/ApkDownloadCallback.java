/*
 * Handles the reply to a request for an APK download address and starts the download through
 * AppDownloadManager if the reply still applies. It checks in order that the activity is alive,
 * that the button still shows the same version id, that the login token is unchanged and that the
 * task was not cancelled meanwhile. With pauseFirst, an existing task that is running, paused or
 * ready is left alone; otherwise the old one is deleted first. Failures update the button and show
 * a toast.
 */
package app.appversions;

import android.app.Activity;
import android.widget.Toast;

import app.session.AppSettings;
import app.upload.ResultCallback;
import app.upload.UploadResult;
import app.util.EqualityUtils;

import org.json.JSONObject;

public final class ApkDownloadCallback implements ResultCallback {
    /**
     * These values are captured when the request is made; onResult compares appId and token with
     * the button's and the session's current values to drop stale replies.
     */
    public final AppDownloadButton page;
    public final long appId;
    public final String token;
    public final DownloadState state;
    public final boolean pauseFirst;
    public final JSONObject appInfo;
    public final JSONObject options;

    public ApkDownloadCallback(AppDownloadButton page, long appId, String token, DownloadState state,
            boolean pauseFirst, JSONObject appInfo, JSONObject options) {
        this.page = page;
        this.appId = appId;
        this.token = token;
        this.state = state;
        this.pauseFirst = pauseFirst;
        this.appInfo = appInfo;
        this.options = options;
    }

    @Override
    public void onResult(UploadResult res) {
        AppDownloadButton self = page;
        Activity activity = self.ctx;
        // A reply that arrives after the activity is closing is dropped without touching the UI.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // The button may have moved to another version since the request; a different id means the
        // reply is stale, so it is ignored.
        if (self.versionInfo.optLong("id") != appId) return;
        self.preparing = false;
        // A login change since the request makes the address unusable, so only the label is
        // refreshed.
        if (!EqualityUtils.equals(token, AppSettings.getToken())) {
            self.updateLabel();
            return;
        }
        // A cancel made while the address was being fetched takes priority, unless the request
        // itself began from a cancelled state.
        if (state != DownloadState.CANCELLED
                && AppDownloadManager.task(activity, appId).stage
                == DownloadState.CANCELLED) {
            self.refreshInstalledState();
            return;
        }
        if (res.isSuccess() && res.data != null) {
            try {
                AppDownloadManager m = AppDownloadManager.INSTANCE;
                if (pauseFirst) {
                    DownloadState2 task = AppDownloadManager.task(activity, appId);
                    if (task.isInProgress()) { self.refreshInstalledState(); return; }
                    DownloadState st = task.stage;
                    if (st == DownloadState.PAUSED
                            || st == DownloadState.READY) {
                        self.refreshInstalledState(); return;
                    }
                    m.deleteDownload(activity, appId);
                }
                // A successful result is expected to carry a JSONObject; a ClassCastException here
                // falls into the catch below like any other failure.
                JSONObject data = (JSONObject) res.data;
                m.startDownload(self.ctx, appInfo.optString("name"), options, data,
                        appInfo.optInt("board_id"), appInfo.optString("icon_url"));
                self.refreshInstalledState();
                self.tryAutoInstall();
            } catch (Exception e) {
                self.refreshInstalledState();
                String msg = e.getMessage();
                // Exceptions without a message fall back to a generic retry message.
                if (msg == null) msg = "下载失败，请重试";
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }
        } else {
            self.updateLabel();
            String err = res.error;
            if (err == null) err = "获取下载地址失败";
            Toast.makeText(activity, err, Toast.LENGTH_LONG).show();
        }
    }
}
