/*
 * Routes the outcome of an asynchronous request to one of several screen handlers, chosen by a
 * byte code fixed at construction. The same instance carries an untyped target and payload, and
 * each branch casts them to the types it expects, so whoever builds a dispatcher must pair the
 * kind with matching objects or the cast throws ClassCastException. Two kinds re-post the work to
 * the UI thread, one releases a latch after delegating, and one checks the session token before
 * forwarding to another callback. The remaining kinds update their activity directly, on whatever
 * thread calls onResult, and several of them first return early if that activity is finishing or
 * destroyed.
 */
package app.notifications;

import app.auth.LoginAuthClickListener;
import app.auth.PasswordLoginCallback;

import app.text.StringUtils;
import app.comment.CommentViews;
import app.adapter.UiEventConsumer;
import app.appversions.AppDownloadManager;
import app.appversions.AppVersionEntry;
import app.chat2.AccountInfo;
import app.chat2.AccountStore;
import app.content.ProfileCache;
import app.session.AppSettings;
import app.sheet.ConfirmDialog;
import app.ui.settings.TruncatedTextRow;
import app.ui2.NotificationScheduler;
import app.upload.ChatSocketClient;
import app.upload.ResultCallback;
import app.upload.UploadResult;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.setting.PrivacyActivity;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import app.errors.ErrorFactory;

/**
 * One class stands in for many callbacks: the constructor captures what each handler needs, and
 * onResult later picks the handler from the kind.
 */
public final class ResultDispatcher implements ResultCallback {
    /**
     * Selects the branch in onResult: 0 through 9 have their own cases, and every other byte
     * value, negatives included, goes to the default account-switch handler.
     */
    public final byte kind;
    /**
     * The object the chosen branch acts on, usually an activity or view; its runtime type must
     * match the kind or the cast in onResult fails.
     */
    public final Object target;
    /**
     * Extra data captured with the request, such as a string, a latch or another callback, cast
     * per kind just like target.
     */
    public final Object payload;

    /**
     * No validation happens here, so a mismatched kind, target and payload only shows up later as
     * a ClassCastException inside onResult.
     */
    public ResultDispatcher(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Dispatches one result; each branch reads result.isSuccess(), result.error, result.data or
     * result.code as it needs, and the branches never fall through into each other.
     */
    @Override
    public final void onResult(UploadResult result) {
        byte kind = this.kind;

        switch (kind) {
            // Does no work on the calling thread, only hands the view, result and callback to a
            // DispatchTask3 run on the activity's UI thread.
            case 0: {
                NotificationsView view = (NotificationsView) target;
                Function1 callback = (Function1) payload;
                (view.activity).runOnUiThread(new DispatchTask3(view, result, callback, (byte) 0));
                break;
            }

            // Same hand-off as kind 0 but with the comment views as the extra value and task kind
            // 2.
            case 1: {
                NotificationsView view = (NotificationsView) target;
                CommentViews views = (CommentViews) payload;
                (view.activity).runOnUiThread(new DispatchTask3(view, result, views, (byte) 2));
                break;
            }

            case 2: {
                MyEquipmentActivity activity = (MyEquipmentActivity) target;
                UiEventConsumer consumer = (UiEventConsumer) payload;
                Object l = MyEquipmentActivity.SHARED_STATE;
                // A result arriving after the screen is closing is dropped entirely, so neither
                // the consumer nor the pending flag is touched.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Cleared before the outcome is examined, so the pending flag is released on both
                // success and failure.
                activity.pending = false;
                boolean success = result.isSuccess();
                String error = result.error;
                // The consumer hears the plain success flag before any local state or toast
                // changes.
                consumer.accept(success);
                if (result.isSuccess()) {
                    activity.updateLocalState(false);
                } else {
                    // A blank or null server error falls back to the fixed failure message.
                    Toast.makeText(
                            activity,
                            TextUtils.isEmpty(error) ? "入手日期保存失败，请稍后重试" : error,
                            Toast.LENGTH_SHORT
                    ).show();
                }
                // Runs on both paths, so the list is redrawn whether or not the save worked.
                activity.refresh();
                break;
            }

            case 3: {
                EditProfile editProfile = (EditProfile) target;
                String string = (String) payload;
                // On success the payload string is the value that was sent; it is normalized,
                // stored in the hometown field, and then mapped to a display label.
                int baseProfileFlag = EditProfile.BASE_FLAG;

                if (result.isSuccess()) {
                    string = EditProfile.normalizeText(string);
                    editProfile.hometown = string;

                    TruncatedTextRow genderItem = editProfile.genderField;

                    // A null row is reported through throwUninitialized; the throw null after it
                    // still ends the branch with a NullPointerException if that call returns.
                    if (genderItem == null) {
                        StringUtils.throwUninitialized("genderItem");
                        throw null;
                    }

                    // Maps the normalized text "male" and "female" to their labels; any other
                    // value, including an empty one, gets the third label.
                    genderItem.setText(
                            (((string = EditProfile.normalizeText(string)))
                                    .equals("male")
                                    ? "男"
                                    : (string.equals("female") ? "女" : "保密"))
                    );
                    // The profile JSON is rebuilt after the field and row change, and init runs
                    // last so the screen reloads from that updated state.
                    editProfile.buildProfileJson();
                    Toast.makeText(editProfile, "性别更新成功", Toast.LENGTH_SHORT)
                            .show();
                    editProfile.init();
                } else {
                    // The error text is written into the same local that held the payload, and a
                    // blank error falls back to the generic failure message.
                    Toast.makeText(
                            editProfile,
                            TextUtils.isEmpty(string = result.error) ? "更新失败" : string,
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            }

            case 4: {
                TopicActionTask topicActionTask = (TopicActionTask) target;
                CountDownLatch latch = (CountDownLatch) payload;
                int topicPublishFlag = TopicPublish.PUBLISH_FLAG;

                // The finally block counts the latch down even when the task's own onResult
                // throws, so a thread waiting on the latch is never left blocked.
                try {
                    topicActionTask.onResult(result);
                } finally {
                    latch.countDown();
                }
                break;
            }

            case 5: {
                EmailLoginActivity activity = (EmailLoginActivity) target;
                String email = (String) payload;
                int emailZeroValue = EmailLoginActivity.ZERO_VALUE;

                // Once the activity reports itself destroyed, nothing further happens, including
                // clearing its loading state.
                if (activity.destroyed) {
                    return;
                }

                // The loading indicator is switched off before branching, so it ends on success
                // and on failure alike.
                activity.setLoading("获取邮箱验证码", false);

                // On success the email field is locked, the captcha row hidden and the code entry
                // shown, moving the form from requesting a code to entering it.
                if (result.isSuccess()) {
                    activity.lastInput = email;
                    activity.sending = true;
                    activity.emailInput.setEnabled(false);
                    activity.captchaRow.setVisibility(View.GONE);
                    activity.codeInputLayout.setVisibility(View.VISIBLE);
                    activity.secondaryButton.setVisibility(View.VISIBLE);
                    activity.submitButton.setText("邮箱登录");

                    TextView authText = activity.forgotPasswordText;

                    // Finds the first '@'; an address with none (-1) or starting with it (0) is
                    // shown unmasked.
                    int index = email.indexOf(64);

                    // Mask the local part of the address before showing it
                    if (index > 0) {
                        int prefixLength = Math.min(3, Math.max(1, index / 2));

                        email = new StringBuilder(email.substring(0, prefixLength))
                                .append("***")
                                .append(email.substring(index))
                                .toString();
                    }

                    authText.setText("验证码已发送至 ".concat(email));

                    activity.codeInput.requestFocus();
                    activity.showToast("邮箱验证码已发送");
                } else {
                    // On failure the captcha is cleared and reloaded, so the next attempt must
                    // solve a fresh image.
                    activity.showToast(result.error);
                    activity.captchaInput.setText("");
                    activity.refreshImage();
                }
                break;
            }

            case 6: {
                PasswordLoginActivity activity = (PasswordLoginActivity) target;

                PasswordLoginCallback callback =
                        (PasswordLoginCallback) payload;

                int zeroFlag = PasswordLoginActivity.ZERO_FLAG;

                // Either a destroyed flag or a finishing activity drops the result, and the form
                // reset at the end of this case is skipped as well.
                if (activity.destroyed || activity.isFinishing()) {
                    return;
                }

                // Marks the request as finished before any branch runs, so the button state set by
                // resetForm below sees it as idle.
                activity.sending = false;

                Object data = result.data;

                // A success without data is handled like a failure, so the JSON cast below only
                // ever sees a non-null value.
                if (!result.isSuccess() || data == null) {
                    activity.messageView.setText(result.error);

                    // A 409 status clears the ticket, CSRF token, code state and every input,
                    // restores the first two panels, and then posts a fresh status request with a
                    // mode 0 callback to start the flow again.
                    if (
                            result.code == 409
                    )       {
                        activity.ticket = "";
                        activity.waitingForCode = false;
                        activity.hasCsrfToken = false;
                        activity.csrfToken = "";
                        activity.codeInput.setEnabled(true);
                        activity.codeInput.setText("");
                        activity.secondInput.setText("");
                        activity.passwordInput.setText("");

                        activity.panelA.setVisibility(View.VISIBLE);
                        activity.panelB.setVisibility(View.VISIBLE);
                        activity.panelC.setVisibility(View.GONE);

                        activity.codeView.setVisibility(View.GONE);
                        activity.codeHint.setVisibility(View.GONE);

                        activity.post(
                                "status",
                                new JSONObject(),
                                new PasswordLoginCallback(activity, (byte) 0)
                        );
                    } else if (activity.captchaView.getVisibility() == View.VISIBLE) {
                        // For any other failure the captcha is renewed only if it is already on
                        // screen.
                        activity.updateCaptcha();
                    }
                } else {
                    JSONObject jsonObject = (JSONObject) data;
                    // The handlers below act on the activity held by the callback, and switch on
                    // that callback's mode, not on this dispatcher's target.
                    PasswordLoginActivity loginActivity = callback.activity;

                    switch (callback.mode) {
                        // Mode 0 is the status response: it stores the CSRF token, sets the
                        // lockout deadline and may require a captcha.
                        case 0:
                            loginActivity.csrfToken = jsonObject.optString("csrf_token");
                            loginActivity.hasCsrfToken = !loginActivity.csrfToken.isEmpty();
                            // retry_after is in seconds on the elapsed-realtime clock, so 30 gives
                            // a deadline 30000 ms ahead; a missing value gives 0, and the later
                            // comparison is then false, so no lockout message is shown.
                            loginActivity.lockoutEnd =
                                    SystemClock.elapsedRealtime()
                                            + (jsonObject.optInt("retry_after") * 1000L);

                            if (jsonObject.optBoolean("captcha_required")) {
                                loginActivity.captchaView.setVisibility(View.VISIBLE);
                                loginActivity.updateCaptcha();
                            }

                            if (
                                    loginActivity.lockoutEnd
                                            > SystemClock.elapsedRealtime()
                            ) {
                                loginActivity.messageView.setText("登录过于频繁，请稍后再试");
                            }

                            // Removes any pending run of this runnable before calling it directly,
                            // so only one run takes effect now instead of a queued duplicate.
                            loginActivity.anchor.removeCallbacks(loginActivity.paddingEnd);
                            loginActivity.paddingEnd.run();
                            break;

                        // Mode 1 means an SMS code was sent: the code row is shown and the first
                        // code field locked while the user types into the second.
                        case 1:
                            loginActivity.waitingForCode = true;
                            loginActivity.codeView.setVisibility(View.VISIBLE);
                            loginActivity.codeHint.setVisibility(View.VISIBLE);
                            loginActivity.codeInput.setEnabled(false);
                            loginActivity.secondInput.requestFocus();
                            loginActivity.messageView.setText(
                                    "验证码已发送至原绑定手机号，请输入验证码完成本次登录。"
                            );
                            // Defaults to 60 seconds when the server gives no retry_after, so the
                            // cooldown ends 60000 ms after now.
                            loginActivity.codeCooldownEnd = SystemClock.elapsedRealtime()
                                    + (jsonObject.optInt("retry_after", 60) * 1000L);
                            loginActivity.updateCaptcha();
                            loginActivity.anchor.removeCallbacks(loginActivity.paddingEnd);
                            loginActivity.paddingEnd.run();
                            break;

                        default:
                            // Any other mode reads the login state string from the response and
                            // branches on it.
                            switch (jsonObject.optString("state")) {
                                case "authenticated":
                                    loginActivity.passwordInput.setText("");
                                    loginActivity.secondInput.setText("");

                                    // The whole response JSON goes back to the caller as the
                                    // activity result before the screen finishes.
                                    loginActivity.setResult(
                                            Activity.RESULT_OK,
                                            new Intent().putExtra(
                                                    "password_login_result_json",
                                                    jsonObject.toString()
                                            )
                                    );

                                    loginActivity.finish();
                                    break;

                                case "sms_required":
                                    loginActivity.passwordInput.setText("");
                                    // The ticket from this response is kept for the SMS step, and
                                    // the masked phone from the same response is shown in the
                                    // prompt.
                                    loginActivity.ticket = jsonObject.optString("ticket");

                                    loginActivity.panelA.setVisibility(View.GONE);
                                    loginActivity.panelB.setVisibility(View.GONE);
                                    loginActivity.panelC.setVisibility(View.VISIBLE);

                                    loginActivity.messageView.setText(
                                            "当前为新设备，请补齐原绑定手机号 "
                                                    + jsonObject.optString("masked_phone")
                                                    + "，核对后获取短信验证码。"
                                    );

                                    loginActivity.captchaView.setVisibility(View.VISIBLE);
                                    loginActivity.updateCaptcha();
                                    loginActivity.resetForm();
                                    loginActivity.codeInput.requestFocus();
                                    break;

                                // An unknown state shows the server message, or a default, and
                                // applies the same lockout and captcha rules as mode 0.
                                default:
                                    loginActivity.messageView.setText(
                                            jsonObject.optString("message", "请重新登录")
                                    );

                                    loginActivity.lockoutEnd =
                                            SystemClock.elapsedRealtime()
                                                    + (jsonObject.optInt("retry_after") * 1000L);

                                    if (jsonObject.optBoolean("captcha_required")) {
                                        loginActivity.captchaView.setVisibility(View.VISIBLE);
                                        loginActivity.updateCaptcha();
                                    } else if (loginActivity.captchaView.getVisibility()
                                            == View.VISIBLE) {
                                        loginActivity.updateCaptcha();
                                    }

                                    loginActivity.anchor.removeCallbacks(loginActivity.paddingEnd);
                                    loginActivity.paddingEnd.run();
                                    break;
                            }
                            break;
                    }
                }

                // Reached on every path that did not return early, whether the request failed, hit
                // 409 or succeeded.
                activity.resetForm();
                break;
            }

            case 7: {
                galaxy galaxyScreen = (galaxy) target;
                String requestId = (String) payload;
                int galaxyFlag = galaxy.primaryKey;

                // Cast before the success check; a failed result takes the error toast path
                // whatever its data holds.
                JSONObject data = (JSONObject) result.data;

                if (!result.isSuccess() || data == null) {
                    Toast.makeText(
                            galaxyScreen,
                            TextUtils.isEmpty(result.error)
                                    ? "二维码识别失败"
                                    : result.error,
                            Toast.LENGTH_SHORT
                    ).show();
                    break;
                }

                String status = data.optString("status", "");

                // Only the "pending" and "scanned" states go on to the confirmation dialog; any
                // other status, empty included, is treated as expired.
                if (
                        !"pending".equals(status)
                                && !"scanned".equals(status)
                ) {
                    Toast.makeText(
                            galaxyScreen,
                            "该二维码已失效",
                            Toast.LENGTH_SHORT
                    ).show();
                    break;
                }

                String verificationCode =
                        data.optString("verification_code", "");

                // A six-character code is split for reading, so "123456" shows as "123 456"; any
                // other length is shown unchanged.
                if (verificationCode.length() == 6) {
                    verificationCode = new StringBuilder(
                            verificationCode.substring(0, 3)
                    )
                            .append(" ")
                            .append(verificationCode.substring(3))
                            .toString();
                }

                ConfirmDialog dialog =
                        new ConfirmDialog(galaxyScreen);

                dialog.title = "确认授权登录";

                dialog.message = ErrorFactory.format(
                        "请核对另一台设备上的验证码：\n\n",
                        verificationCode,
                        "\n\n确认后，对方设备将登录当前账号。"
                );

                dialog.positiveText = "确认授权";

                // Both buttons use the same listener class with the same request id, and the byte
                // 0 or 1 selects which of the two buttons it acts for.
                dialog.positiveListener =
                        new LoginAuthClickListener(
                                galaxyScreen,
                                requestId,
                                (byte) 0
                        );

                dialog.negativeText = "拒绝";

                dialog.negativeListener =
                        new LoginAuthClickListener(
                                galaxyScreen,
                                requestId,
                                (byte) 1
                        );

                dialog.show();
                break;
            }

            case 8: {
                String expectedToken = (String) target;
                ResultCallback delegate = (ResultCallback) payload;

                // Compares against the token captured when the request was made; Objects.equals
                // also counts two null tokens as equal.
                if (
                        !Objects.equals(
                                expectedToken,
                                AppSettings.getToken()
                        )
                ) {
                    // When the session changed in the meantime, the real result is discarded and
                    // the delegate receives a failure with code 0 and a retry message.
                    delegate.onResult(
                            UploadResult.failure(
                                    0,
                                    "登录状态已变化，请重试"
                            )
                    );
                    return;
                }

                delegate.onResult(result);
                break;
            }

            case 9: {
                AppDownloadsActivity activity = (AppDownloadsActivity) target;
                AppVersionEntry entry = (AppVersionEntry) payload;
                int defaultTab = AppDownloadsActivity.defaultTab;

                // Drops the result once the downloads screen is closing, before any JSON is read.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }

                // Failure, missing data and a missing board each end the case quietly, with no
                // toast and no reload.
                if (!result.isSuccess()) {
                    break;
                }

                JSONObject root = (JSONObject) result.data;

                if (root == null) {
                    break;
                }

                JSONObject board = root.optJSONObject("board");

                if (board == null) {
                    break;
                }

                // Starts as null and is set by exactly one path below, from either the
                // application's icon or the board's cover.
                String iconUrl = null;

                JSONObject application = board.optJSONObject("application");

                // Prefer the application icon, fall back to the board cover
                if (application != null) {
                    String appIcon = application.optString("icon_url");

                    if (appIcon != null) {
                        String cleanIcon = app.text.StringUtils
                                .cleanUrl(appIcon)
                                .toString();

                        if (cleanIcon != null) {
                            // An application icon is used only when the cleaned text is non-empty
                            // and not the literal text "null"; otherwise the board cover replaces
                            // it.
                            if (cleanIcon.length() > 0 && !cleanIcon.equals("null")) {
                                iconUrl = cleanIcon;
                            }

                            if (iconUrl == null) {
                                String boardCover = board.optString("cover");
                                boardCover.getClass();

                                iconUrl = app.text.StringUtils
                                        .cleanUrl(boardCover)
                                        .toString();
                            }
                        } else {
                            String boardCover = board.optString("cover");
                            boardCover.getClass();

                            iconUrl = app.text.StringUtils
                                    .cleanUrl(boardCover)
                                    .toString();
                        }
                    } else {
                        String boardCover = board.optString("cover");
                        boardCover.getClass();

                        iconUrl = app.text.StringUtils
                                .cleanUrl(boardCover)
                                .toString();
                    }
                } else {
                    String boardCover = board.optString("cover");
                    boardCover.getClass();

                    iconUrl = app.text.StringUtils
                            .cleanUrl(boardCover)
                            .toString();
                }

                // The cover fallback is not filtered, so this repeats the check: only a usable URL
                // is saved and triggers a reload of the list.
                if (
                        iconUrl.length() > 0
                                && !iconUrl.equals("null")
                ) {
                    // The icon is stored under the entry's board id, and the list reload follows
                    // so the new icon is read back in.
                    AppDownloadManager.saveForegroundIcon(
                            activity,
                            iconUrl,
                            entry.boardId
                    );

                    activity.loadDownloads();
                }
                break;
            }

            default: {
                PrivacyActivity activity = (PrivacyActivity) target;
                AccountInfo info = (AccountInfo) payload;
                String username = info.displayName;
                int defaultMode = PrivacyActivity.DEFAULT_MODE;

                // Cleared first, so the screen leaves its updating state on every outcome.
                activity.updating = false;

                // On failure the account named by the payload's display name is removed and the
                // policy list reloaded.
                if (
                        !result.isSuccess()
                                || result.data == null
                ) {
                    AccountStore.removeAccount(username);
                    activity.loadPolicies();
                    return;
                }

                JSONObject jsonObject = (JSONObject) result.data;

                // The session value is read from "sgin", then from "token", and is empty if
                // neither key is present.
                String sessionSign =
                        jsonObject.optString("sgin", jsonObject.optString("token", ""));

                // Username, uuid and avatar URL each fall back to the values already held in the
                // payload when the response omits them.
                String sessionUsername =
                        jsonObject.optString("username", username);

                // Both the session value and the username must be non-empty before any account or
                // session state is written.
                if (
                        !TextUtils.isEmpty(sessionSign)
                                && !TextUtils.isEmpty(sessionUsername)
                ) {
                    String uuid =
                            jsonObject.optString("uuid", info.uuid);

                    String avatarUrl =
                            jsonObject.optString("avatar_url", info.avatarUrl);

                    // The stored account is updated first, and only then is the new session made
                    // active in AppSettings.
                    AccountStore.addAccount(
                            username,
                            sessionSign,
                            sessionUsername,
                            uuid,
                            avatarUrl
                    );

                    AppSettings.saveSession(
                            sessionSign,
                            sessionUsername,
                            uuid
                    );

                    // After the session switch, notification work is scheduled, the avatar and
                    // other accounts are updated, and the chat socket is disconnected before a
                    // profile refresh is broadcast.
                    NotificationScheduler.scheduleNotificationWork(activity);
                    AccountStore.updateAvatar(
                            sessionUsername,
                            avatarUrl
                    );

                    AccountStore.notifyOtherAccounts(sessionUsername);

                    ChatSocketClient.getInstance().disconnect();
                    ProfileCache.broadcastProfileRefresh(activity);

                    Toast.makeText(
                            activity,
                            "注销申请已提交，已切换到其他账号",
                            Toast.LENGTH_SHORT
                    ).show();

                    activity.finish();
                    return;
                }

                // A success response without a usable session value or username is treated like a
                // failure: the account is removed and the policies reloaded.
                AccountStore.removeAccount(username);
                activity.loadPolicies();
                break;
            }
        }
    }
}
