/*
 * Applies the result of an asynchronous request in one of three ways, picked by mode. Modes 0 and
 * 1 report a listing status change or a deletion on an AppManagementActivity. Each shows a toast
 * and then reloads the list or closes the screen. Any other mode handles an update check: it reads
 * the release JSON into an UpdateInfo, filters out releases that should not be offered, and shows
 * a ConfirmDialog whose buttons are ClickHandler instances. The update path reads and writes
 * static state on UpdateHelper (checkingUpdate, lastMessage) and the "app_update" preferences.
 */
package app.appversions;

public final class AppActionCallback implements app.upload.ResultCallback {
    /**
     * 0 selects the status-change branch, 1 the deletion branch, and every other value the
     * update-check branch.
     */
    public final byte mode;
    public final android.app.Activity activity;
    /**
     * In mode 0 it picks the restore or removal success message, in mode 1 one of two deletion
     * messages, and in the update branch it means the user started the check by hand.
     */
    public final boolean restore;

    public AppActionCallback(final android.app.Activity activity, final boolean restore, final byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.restore = restore;
    }

    @Override
    public final void onResult(final app.upload.UploadResult result) {
        final byte mode = this.mode;
        final boolean restore = this.restore;
        final android.app.Activity activity = this.activity;

        switch (mode) {
            case 0:
                final com.talverex.sailboat.Activity.community.apps.AppManagementActivity managementActivity = (com.talverex.sailboat.Activity.community.apps.AppManagementActivity) activity;
                int managementRequestId = com.talverex.sailboat.Activity.community.apps.AppManagementActivity.ENABLED_FLAG;
                final boolean managementSuccess = restore;
                // Nothing is shown or reloaded once the activity is finishing or destroyed, so a
                // late response to a closed screen is dropped.
                if (!managementActivity.isFinishing() && !managementActivity.isDestroyed()) {
                    String loadedAccountId = managementActivity.pageTitle;
                    String currentUserId = app.session.AppSettings.getToken();
                    // The result is applied only while the activity's pageTitle equals the current
                    // token; after an account change the response is ignored and loadingMore stays
                    // as it was.
                    if (app.text.StringUtils.equal(loadedAccountId, currentUserId)) {
                        // The busy flag is cleared before reporting, whatever the outcome.
                        managementActivity.loadingMore = false;
                        String toastMessage;
                        if (!result.isSuccess()) {
                            // The server's error text is preferred; the built-in retry text is
                            // used only when it is null, so an empty error string is toasted as
                            // is.
                            toastMessage = result.error;
                            if (toastMessage == null) {
                                toastMessage = "操作失败，请重试";
                            }
                        } else if (managementSuccess) {
                            toastMessage = "已恢复上架";
                        } else {
                            toastMessage = "已下架";
                        }
                        android.widget.Toast.makeText(managementActivity, toastMessage, 0).show();
                        if (result.isSuccess()) {
                            // Only a successful change forces a reload; a failure leaves the list
                            // as it was.
                            managementActivity.requestRefresh(true);
                        }
                    }
                }
                return;
            case 1:
                final com.talverex.sailboat.Activity.community.apps.AppManagementActivity detailActivity = (com.talverex.sailboat.Activity.community.apps.AppManagementActivity) activity;
                int detailRequestId = com.talverex.sailboat.Activity.community.apps.AppManagementActivity.ENABLED_FLAG;
                final boolean deleteSuccess = restore;
                if (!detailActivity.isFinishing() && !detailActivity.isDestroyed()) {
                    String loadedAccountId = detailActivity.pageTitle;
                    String currentUserId = app.session.AppSettings.getToken();
                    if (app.text.StringUtils.equal(loadedAccountId, currentUserId)) {
                        detailActivity.loadingMore = false;
                        String toastMessage;
                        if (!result.isSuccess()) {
                            toastMessage = result.error;
                            if (toastMessage == null) {
                                toastMessage = "删除失败，请重试";
                            }
                        } else if (deleteSuccess) {
                            toastMessage = "你上传的版本已删除";
                        } else {
                            toastMessage = "应用已删除";
                        }
                        android.widget.Toast.makeText(detailActivity, toastMessage, 0).show();
                        if (result.isSuccess()) {
                            // -1 is RESULT_OK, so the launching screen sees a success before this
                            // one closes.
                            detailActivity.setResult(-1);
                            detailActivity.finish();
                        }
                    }
                }
                return;
            default:
                // The in-progress flag is cleared first, on every outcome, so a later check can
                // start even when this result is discarded.
                app.session.UpdateHelper.checkingUpdate = false;
                final boolean manualCheck = restore;
                // A usable result needs a live activity, a success and non-null data; otherwise
                // only a manual check reports the failure, and automatic checks stay silent.
                if (app.session.UpdateHelper.isActivityAlive(activity) && result.isSuccess() && result.data != null) {
                    final org.json.JSONObject release = (org.json.JSONObject) result.data;
                    // Either key name is accepted, and has_update wins when both are present, e.g.
                    // {"update_available":true} alone gives true. version falls back to
                    // latest_version the same way.
                    final boolean hasUpdate = release.optBoolean("has_update", release.optBoolean("update_available", false));
                    final String version = release.optString("version", release.optString("latest_version", ""));
                    final String content = release.optString("content", "");
                    final String downloadUrl = release.optString("download_url", "");
                    final boolean isBeta = release.optBoolean("is_beta", false);
                    final app.update.UpdateInfo info =
                            new app.update.UpdateInfo(hasUpdate, version, content, downloadUrl, isBeta, release.optLong("version_code", 0L));
                    // The release key serves as the release's identity for the duplicate and skip
                    // checks below.
                    final String signature = (String) info.releaseKey;

                    if (hasUpdate && !android.text.TextUtils.isEmpty(version)
                            && !android.text.TextUtils.isEmpty(downloadUrl)) {

                        final boolean isBetaRelease = isBeta;
                        // Beta releases are dropped silently unless beta updates are enabled, even
                        // for manual checks.
                        if (isBetaRelease && !app.session.AppSettings.betaUpdatesEnabled) return;

                        // An automatic check does not prompt again for the release that was last
                        // prompted, as long as the static lastMessage still holds it.
                        if (!manualCheck && android.text.TextUtils.equals(app.session.UpdateHelper.lastMessage, signature)) return;

                        final android.content.SharedPreferences prefs =
                                activity.getSharedPreferences("app_update", 0);
                        // A release equal to the stored skip_release value is not offered
                        // automatically; a manual check ignores this setting.
                        if (!manualCheck && android.text.TextUtils.equals(prefs.getString("skip_release", ""), signature)) return;

                        // The release is recorded as prompted before the liveness re-check, so it
                        // counts as shown even if the dialog is then skipped.
                        app.session.UpdateHelper.lastMessage = signature;
                        if (!app.session.UpdateHelper.isActivityAlive(activity)) return;

                        final String versionString = version;
                        final String title;
                        final String description;
                        // The Beta suffix is added only to beta releases whose lowercased version
                        // has no prerelease marker. For example, beta "2.1.0" gets " Beta", but
                        // "2.1.0-RC1" contains "rc" and gets no suffix.
                        final boolean betaBuild = isBetaRelease && !(versionString == null
                                ? "" : versionString.toLowerCase(java.util.Locale.ROOT)).matches(".*(?:alpha|beta|rc|dev|test|测试版).*");

                        title = new StringBuilder("发现新版本 ").append(versionString)
                                .append(betaBuild ? " Beta" : "").toString();

                        final String changelog = content;
                        // An empty changelog is replaced by placeholder text.
                        description = android.text.TextUtils.isEmpty(changelog) ? "暂无更新内容" : changelog;

                        final app.sheet.ConfirmDialog dialog = new app.sheet.ConfirmDialog(activity);
                        dialog.title = title;
                        dialog.message = description;
                        dialog.negativeText = "不再提示";
                        // The negative button gets the preferences and the positive button gets
                        // the activity, each with the same info; the byte values select different
                        // ClickHandler branches.
                        dialog.negativeListener = new app.community.feed.ClickHandler(prefs, info, (byte) 26);
                        dialog.positiveText = "更新";
                        dialog.positiveListener = new app.community.feed.ClickHandler(activity, info, (byte) 27);
                        dialog.show();
                    } else if (manualCheck) {
                        // A manual check with no offerable release toasts; this covers no update
                        // flag, an empty version or an empty download URL.
                        android.widget.Toast.makeText(activity, "当前已经是最新版本", 0).show();
                    }
                } else if (manualCheck) {
                    // result.error is passed on as is and may be null.
                    app.session.UpdateHelper.showDialog(activity, "检查更新失败", result.error);
                }
        }
    }
}
