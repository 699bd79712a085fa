/*
 * Handles the response to a mark-as-read request, either for every notification (markAll) or for a
 * narrower one. It first checks that the account name and session token captured at request time
 * still match the current ones. It reads a non-negative unread count from the response and passes
 * it to KeyedGate, keyed by account and cursor. If the request is still current and the view is
 * alive, it then reports success or failure to the callback. After a successful markAll it hands
 * the callback to a follow-up MarkReadRunnable instead of calling it.
 */
package app.notifications;

import app.chat2.KeyedGate;
import kotlin.jvm.functions.Function1;
import app.session.AppSettings;
import app.text.TextChecks;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;
import app.base.BaseActivity;
import app.text.StringUtils;

public final class MarkReadResultHandler implements ResultCallback {
    public final boolean markAll;

    public final NotificationsView view;

    public final String accountName;

    public final String token;

    public final long cursor;

    public final Function1 callback;

    public final int count;

    public final SharedPreferences prefs;

    public MarkReadResultHandler(boolean markAll, NotificationsView view, String accountName, String token, long cursor,
            Function1 callback, int count, SharedPreferences prefs) {
        this.markAll = markAll;
        this.view = view;
        this.accountName = accountName;
        this.token = token;
        this.cursor = cursor;
        this.callback = callback;
        this.count = count;
        this.prefs = prefs;
    }

    @Override // app.upload.ResultCallback
    public final void onResult(UploadResult result) {
        boolean markAll = this.markAll;
        NotificationsView notificationsView = this.view;
        if (markAll) {
            // Cleared before any other check, so the flag drops even when the response is stale or
            // failed.
            notificationsView.markAllPending = false;
        }
        String currentAccount = NotificationsView.currentAccountName();
        String accountName = this.accountName;
        boolean sameAccount = currentAccount.equals(accountName);
        String token = this.token;
        // the response still belongs to the signed-in account and session
        boolean stillCurrent;
        // Both must match: if the token changed under the same account name, the response is
        // treated as no longer current.
        if (sameAccount && StringUtils.areEqual(AppSettings.getToken(), token)) {
            stillCurrent = true;
        } else {
            stillCurrent = false;
        }
        JSONObject response = (JSONObject) result.data;
        JSONObject data;
        int unreadCount;
        // A missing body, data object or unread_count gives 0, and a negative value such as -3 is
        // clamped to 0.
        if (response != null && (data = response.optJSONObject("data")) != null) {
            int optInt = data.optInt("unread_count", 0);
            unreadCount = optInt < 0 ? 0 : optInt;
        } else {
            unreadCount = 0;
        }
        long cursor = this.cursor;
        SharedPreferences prefs = this.prefs;
        // For markAll the gate callback is built even on failure or a stale response, carrying
        // stillCurrent and the result; other requests reach the gate only when current and
        // successful.
        if (markAll) {
            KeyedGate.unlockIfVersion(accountName, cursor,
                    new MarkAllReadCallback(stillCurrent, result, unreadCount, this.count, prefs, notificationsView));
        } else if (result.isSuccess() && stillCurrent) {
            KeyedGate.runIfVersion(accountName, cursor, new UnreadCountCallback(unreadCount, notificationsView, prefs));
        }
        // When the response is stale or the view is going away, the callback is never invoked.
        if (stillCurrent && !notificationsView.isDestroyedOrFinishing()) {
            boolean success = result.isSuccess();
            Function1 callback = this.callback;
            if (success) {
                if (markAll) {
                    // A successful markAll queues MarkReadRunnable with the callback and returns;
                    // if the executor rejects the task, the callback gets false at once.
                    try {
                        notificationsView.executor.execute(new MarkReadRunnable(notificationsView, accountName, token, callback, (byte) 0));
                        return;
                    } catch (RejectedExecutionException e) {
                        callback.invoke(Boolean.FALSE);
                        return;
                    }
                }
                callback.invoke(Boolean.TRUE);
                return;
            }
            // On failure the callback gets false first; only mark-all also shows a toast, with the
            // server error or a fixed fallback when the error is null or blank.
            callback.invoke(Boolean.FALSE);
            if (markAll) {
                BaseActivity activity = notificationsView.activity;
                String error = result.error;
                if (error == null) {
                    error = "";
                }
                Toast.makeText(activity, TextChecks.isBlank(error) ? "标记已读失败，请重试" : error, 0).show();
            }
        }
    }
}
