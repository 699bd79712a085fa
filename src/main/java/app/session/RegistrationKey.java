package app.session;

import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.upload.ResultCallback;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * The client that StateBinder hands SessionManager (kind 22): it asks the chat API whether the
 * account of a token may use direct messages. (Kept apart from app.notifications.RegistrationKey,
 * the chat list's key function of the same name.)
 */
public final class RegistrationKey {
    public final byte kind;

    public RegistrationKey(byte kind) {
        this.kind = kind;
    }

    /**
     * The reply's data (username, allowed, dm_ban) goes to callback on the main thread. The token
     * is the caller's snapshot, sent as it is. Returns the queued call, or null when the request
     * could not be built (callback then gets the error).
     */
    public final Object enqueue(String token, ResultCallback callback) {
        ApiClient requests = ((ApiClient2) ForumClient.getInstance().chatApi).client;
        try {
            HttpUrl.Builder builder = HttpUrl.get(ApiClient.baseUrl).newBuilder();
            builder.addQueryParameter("action", "dm_permission");
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            requestBuilder.header("X-Sailboat-Skip-Active-Auth", "1");
            requestBuilder.header("token", token);
            Call call = requests.client.newCall(requestBuilder.build());
            requests.requestData(call, callback);
            return call;
        } catch (Exception e) {
            requests.deliverError(callback, "\u79c1\u4fe1\u6743\u9650\u6821\u9a8c\u5931\u8d25: " + e.getMessage());
            return null;
        }
    }
}
