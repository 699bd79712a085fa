/*
 * Completes a login check started by SessionManager.refreshLogin. The result is dropped if the
 * manager's sessionRevision or requestCounter no longer match the values captured when the request
 * began, so a reset or a newer request makes older replies stale. A current reply clears the
 * in-progress state, is cached only if accepted, and is handed once to every queued listener.
 */
package app.session;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import org.json.JSONObject;

public final class LoginResultHandler implements ResultCallback {
    public final SessionManager owner;
    public final long requestGeneration;
    public final long sessionVersion;
    public final String username;

    public LoginResultHandler(SessionManager owner, long requestGeneration, long sessionVersion, String username) {
        this.owner = owner;
        this.requestGeneration = requestGeneration;
        this.sessionVersion = sessionVersion;
        this.username = username;
    }

    @Override
    public void onResult(UploadResult loginResult) {
        // Can trigger reset, which advances both counters, so the check below then discards this
        // reply.
        owner.checkCredentials();
        if (owner.sessionRevision != requestGeneration
                || owner.requestCounter != sessionVersion) {
            return;
        }

        owner.loginInProgress = false;
        owner.pendingRequest = null;
        JSONObject data = (JSONObject) loginResult.data;
        // Accepted only on success with the same username echoed back and an allowed key present,
        // where either allowed is true or dm_ban holds both a non-blank reason and banned_until.
        boolean allowedResponse = loginResult.isSuccess()
                && data != null
                && kotlin.jvm.internal.Intrinsics.areEqual(data.optString("username"), username)
                && data.has("allowed")
                && (data.optBoolean("allowed")
                || SessionManager.isBanned(data.optJSONObject("dm_ban")));
        if (!allowedResponse) {
            String error = loginResult.error == null ? "私信权限校验失败，请重试" : loginResult.error;
            // A rejected reply becomes a failure, keeping the server's error text if there is one.
            loginResult = UploadResult.failure(0, error);
        }
        if (allowedResponse) {
            owner.loginResult = loginResult;
        }

        // Copying and then clearing before invoking means a listener added during a callback waits
        // for the next result instead of getting this one.
        Iterable<kotlin.jvm.functions.Function1> callbacks = kotlin.collections.CollectionsKt.toList(owner.listeners);
        owner.listeners.clear();
        for (kotlin.jvm.functions.Function1 callback : callbacks) {
            callback.invoke(loginResult);
        }
    }
}
