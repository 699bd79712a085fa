/*
 * A single ResultCallback serves nine unrelated request completions, chosen by the type byte given
 * at construction. target, payload and value are stored loosely and cast in each branch to the
 * types that branch expects. Most branches compare value or payload with the current account name,
 * username or session token, and drop or redirect the result when the session has changed. Before
 * touching views, they check that the owning screen is not finishing or destroyed. A type byte
 * that does not fit the target fails with ClassCastException at the first cast.
 */
package app.notifications;

import app.chat2.AccountInfo;
import app.chat2.AccountStore;
import app.appversions.AppDownloadManager;
import app.appversions.AppVersionEntry;
import kotlin.jvm.functions.Function1;
import app.content.ProfileCache;
import app.session.SessionUtils;
import app.session.AppSettings;
import app.text.TextChecks;
import app.ui.settings.TruncatedTextRow;
import app.ui2.DialogUtil;
import app.ui2.NotificationScheduler;
import app.upload.ChatSocketClient;
import app.upload.MediaUploader;
import app.upload.MediaUploader2;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.setting.AppSettingsActivity;
import com.talverex.sailboat.setting.PrivacyActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;
import app.base.BaseActivity;
import app.text.StringUtils;

public final class TaskResultHandler implements ResultCallback {
    /**
     * Chooses the branch in onResult: 0 through 7 each have a case, and any other value runs the
     * PrivacyActivity branch.
     */
    public final byte type;

    public final Object target;

    public final Object payload;

    /**
     * Meaning depends on type: the account name (0), session token (1, 2, 6), username (3), value
     * passed to isLoggedIn (4, 5), toast text and loadSettings argument (7), or the fallback
     * permission text (default).
     */
    public final String value;

    /**
     * Fills the same fields as the other constructor; the two differ only in parameter order and
     * declared types.
     */
    public TaskResultHandler(BaseActivity ba, Object callback, String encoded, byte type) {
        this.type = type;
        this.target = ba;
        this.payload = callback;
        this.value = encoded;
    }

    @Override // app.upload.ResultCallback
    public final void onResult(UploadResult result) {
        switch (this.type) {
            case 0: {
                NotificationsView notificationsView = (NotificationsView) this.target;
                Function1 callback = (Function1) this.payload;
                // If the account changed or the view is going away, the callback is never called.
                if (NotificationsView.currentAccountName().equals(this.value) && !notificationsView.isDestroyedOrFinishing()) {
                    if (!result.isSuccess()) {
                        BaseActivity activity = notificationsView.activity;
                        String message = "";
                        String error = result.error;
                        if (error != null) {
                            message = error;
                        }
                        Toast.makeText(activity, TextChecks.isBlank(message) ? "清理通知失败" : message, 0).show();
                        callback.invoke(Boolean.FALSE);
                    } else {
                        try {
                            // On success a NotificationsTask with mode byte 1 carries the callback
                            // onward; if the executor rejects it, the callback gets false instead.
                            notificationsView.executor.execute(new NotificationsTask(notificationsView, this.value, callback, (byte) 1));
                        } catch (RejectedExecutionException e) {
                            callback.invoke(Boolean.FALSE);
                        }
                    }
                }
                return;
            }
            case 1: {
                SnapshotFilters.ExposureRecord exposureRecord = (SnapshotFilters.ExposureRecord) this.target;
                ArrayList sentRecords = (ArrayList) this.payload;
                // Cleared in every outcome, including a changed token, so a later upload can
                // start.
                exposureRecord.uploading = false;
                // When the token has changed, the sent records stay pending and no retry delay is
                // set.
                if (Objects.equals(this.value, AppSettings.getToken())) {
                    if (result.isSuccess()) {
                        // Removes, by equality, only the records that were sent in this upload;
                        // other pending entries stay.
                        exposureRecord.pending.removeAll(sentRecords);
                    } else {
                        // Retry is allowed no earlier than 10 seconds later. The time is measured
                        // on elapsedRealtime, so wall-clock changes do not shift it.
                        exposureRecord.nextAttemptAt = SystemClock.elapsedRealtime() + 10000L;
                    }
                }
                return;
            }
            case 2: {
                TopicPublish topicPublish = (TopicPublish) this.target;
                Bundle bundle = (Bundle) this.payload;
                int mode = TopicPublish.DEFAULT_MODE;
                // All UI work is skipped if the screen is finishing or destroyed, and the loading
                // dialog is left as it is.
                if (!topicPublish.isFinishing() && !topicPublish.isDestroyed()) {
                    DialogUtil.dismissSafely(topicPublish.loadingDialog);
                    topicPublish.loadingDialog = null;
                    topicPublish.loadingOriginal = false;
                    // A token change closes the screen instead of continuing under another
                    // session.
                    if (!Objects.equals(this.value, AppSettings.getToken())) {
                        Toast.makeText(topicPublish, "登录状态已变化，请重新进入点评", 0).show();
                        topicPublish.finish();
                    } else {
                        boolean success = result.isSuccess();
                        String error = result.error;
                        if (success) {
                            Object data = result.data;
                            if (data != null) {
                                long postId = ((JSONObject) data).optLong("post_id", 0L);
                                // A missing post_id or a value of 0 leaves the intent unchanged;
                                // continueCreate runs either way once data is present.
                                if (postId > 0L) {
                                    topicPublish.getIntent().putExtra("extra_edit_post_id", postId);
                                }
                                topicPublish.continueCreate(bundle);
                                return;
                            }
                        }
                        // Reached on failure and on success without data; the screen closes after
                        // the toast.
                        Toast.makeText(topicPublish, TextUtils.isEmpty(error) ? "读取原评分失败，请重试" : error, 0).show();
                        topicPublish.finish();
                    }
                }
                return;
            }
            case 3: {
                QrProfileCardActivity qrProfileCardActivity = (QrProfileCardActivity) this.target;
                String token = (String) this.payload;
                int flag = QrProfileCardActivity.DEFAULT_FLAG;
                // Both the username in value and the token in payload must still match the current
                // session.
                if (!qrProfileCardActivity.isFinishing() && !qrProfileCardActivity.isDestroyed()
                        && StringUtils.areEqual(this.value, AppSettings.getUsername())
                        && StringUtils.areEqual(token, AppSettings.getToken())) {
                    JSONObject profile = (JSONObject) result.data;
                    if (result.isSuccess() && profile != null) {
                        ProfileCache.cacheCurrentProfile(profile);
                        qrProfileCardActivity.handleProfileData(profile);
                    } else if (qrProfileCardActivity.profileData == null) {
                        qrProfileCardActivity.showHint("名片加载失败，点击重试", true);
                    }
                }
                return;
            }
            case 4: {
                MediaUploader2 mediaUploader2 = (MediaUploader2) this.target;
                ResultCallback resultCallback = (ResultCallback) this.payload;
                // The result reaches the wrapped callback only when isLoggedIn returns true for it
                // and value; otherwise it is dropped here.
                if (mediaUploader2.isLoggedIn(resultCallback, this.value)) {
                    resultCallback.onResult(result);
                }
                return;
            }
            case 5: {
                MediaUploader mediaUploader = (MediaUploader) this.target;
                ResultCallback resultCallback = (ResultCallback) this.payload;
                // Same gate as type 4, applied through MediaUploader.
                if (mediaUploader.isLoggedIn(resultCallback, this.value)) {
                    resultCallback.onResult(result);
                }
                return;
            }
            case 6: {
                AppDownloadsActivity appDownloadsActivity = (AppDownloadsActivity) this.target;
                AppVersionEntry appVersionEntry = (AppVersionEntry) this.payload;
                Map requests = appDownloadsActivity.tabsByKey;
                long id = appVersionEntry.id;
                // An id that is not in tabsByKey makes this result a no-op. The key is removed
                // before the lifecycle check, so it is freed even when the screen is gone.
                if (requests.containsKey(id)) {
                    requests.remove(Long.valueOf(id));
                    if (!appDownloadsActivity.isDestroyed() && !appDownloadsActivity.isFinishing()) {
                        // After a token change the list is only reloaded, and no download starts.
                        if (!StringUtils.areEqual(this.value, AppSettings.getToken())) {
                            appDownloadsActivity.loadDownloads();
                        } else {
                            boolean success = result.isSuccess();
                            Object data = result.data;
                            if (success && data != null) {
                                try {
                                    appDownloadsActivity.pendingIds.remove(id);
                                    AppDownloadManager downloadManager = AppDownloadManager.INSTANCE;
                                    String name = appVersionEntry.name;
                                    // Builds the version object from the entry's id and version;
                                    // the response data goes to startDownload as a separate
                                    // argument.
                                    JSONObject versionInfo = new JSONObject().put("id", id)
                                            .put("version_name", appVersionEntry.version);
                                    downloadManager.startDownload(appDownloadsActivity, name, versionInfo, (JSONObject) data,
                                            appVersionEntry.boardId, appVersionEntry.icon);
                                } catch (Exception e) {
                                    appDownloadsActivity.showToast(e.getMessage());
                                }
                                appDownloadsActivity.loadDownloads();
                            } else {
                                String error = result.error;
                                appDownloadsActivity.showToast(error == null ? "获取下载地址失败" : error);
                                appDownloadsActivity.loadDownloads();
                            }
                        }
                    }
                }
                return;
            }
            case 7: {
                AppSettingsActivity appSettingsActivity = (AppSettingsActivity) this.target;
                AccountInfo accountInfo = (AccountInfo) this.payload;
                int mode = AppSettingsActivity.DEFAULT_MODE;
                // Cleared before looking at the outcome, so every path leaves the screen not
                // loading.
                appSettingsActivity.loading = false;
                boolean success = result.isSuccess();
                String error = result.error;
                if (success) {
                    Object data = result.data;
                    if (data != null) {
                        JSONObject response = (JSONObject) data;
                        // Reads sgin first, then falls back to token and then to empty; username
                        // falls back to the stored account's name.
                        String token = response.optString("sgin", response.optString("token", ""));
                        String username = response.optString("username", accountInfo.username);
                        // Both must be non-empty. For example, a response with a token but
                        // username "" gives the invalid-response toast and keeps the screen open.
                        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(username)) {
                            String uuid = response.optString("uuid", accountInfo.uuid);
                            String avatarUrl = response.optString("avatar_url", accountInfo.avatarUrl);
                            // The account is stored and the session saved before work scheduling,
                            // the avatar update, the other-account notice, the socket disconnect
                            // and the profile broadcast. The screen then toasts value and
                            // finishes.
                            AccountStore.addAccount(accountInfo.username, token, username, uuid, avatarUrl);
                            AppSettings.saveSession(token, username, uuid);
                            NotificationScheduler.scheduleNotificationWork(appSettingsActivity);
                            AccountStore.updateAvatar(username, avatarUrl);
                            AccountStore.notifyOtherAccounts(username);
                            ChatSocketClient.getInstance().disconnect();
                            ProfileCache.broadcastProfileRefresh(appSettingsActivity);
                            Toast.makeText(appSettingsActivity, this.value, 0).show();
                            appSettingsActivity.finish();
                            return;
                        }
                        Toast.makeText(appSettingsActivity, "账号登录响应无效", 0).show();
                        return;
                    }
                }
                Toast.makeText(appSettingsActivity, TextUtils.isEmpty(error) ? "账号登录状态已失效" : error, 0).show();
                // The account is dropped only when no session token is saved; while a token is
                // still present, a failure just shows the toast.
                if (TextUtils.isEmpty(AppSettings.getToken())) {
                    AccountStore.removeAccount(accountInfo.username);
                    List accounts = AccountStore.getAccounts();
                    // Moves to the first remaining account, or to the login screen when none is
                    // left.
                    if (!accounts.isEmpty()) {
                        appSettingsActivity.loadSettings((AccountInfo) accounts.get(0), this.value);
                    } else {
                        SessionUtils.redirectToLogin(appSettingsActivity);
                        appSettingsActivity.finish();
                    }
                }
                return;
            }
            // Handles type 8 and any other byte not listed above.
            default: {
                PrivacyActivity privacyActivity = (PrivacyActivity) this.target;
                String fallbackPermission = (String) this.payload;
                int mode = PrivacyActivity.DEFAULT_MODE;
                if (result.isSuccess()) {
                    Object data = result.data;
                    if (data != null) {
                        // Uses the server's permission, or payload when that key is absent.
                        privacyActivity.cachedText = ((JSONObject) data).optString("permission", fallbackPermission);
                        Toast.makeText(privacyActivity, "私信权限已更新", 0).show();
                        return;
                    }
                }
                // On failure or missing data, the cached text and the footer row are both set from
                // value.
                privacyActivity.cachedText = this.value;
                TruncatedTextRow truncatedTextRow = privacyActivity.footerItem;
                if (truncatedTextRow != null) {
                    // The footer row may be null, in which case only the cached text changes.
                    truncatedTextRow.setText(PrivacyActivity.classifyUrl(this.value));
                }
                String error = result.error;
                Toast.makeText(privacyActivity, error == null ? "私信权限保存失败" : error, 0).show();
                return;
            }
        }
    }

    public TaskResultHandler(Object target, String value, Object payload, byte type) {
        this.type = type;
        this.target = target;
        this.value = value;
        this.payload = payload;
    }
}
