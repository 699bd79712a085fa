package api;

import android.text.TextUtils;

import app.upload.ForumClient;
import app.upload.SailboatApi;

import okhttp3.Request;

/**
 * The signed-in session's access to the API: the API object its requests go through, and the
 * headers that a request sent on behalf of the user carries.
 */
public final class ApiSession {
    public final SailboatApi api;

    public ApiSession(SailboatApi api) {
        this.api = api;
    }

    /**
     * The session of a client in its API role: its requests go through the helper that the
     * notification screens read (notificationApi).
     */
    public static ApiSession of(ForumClient client) {
        return new ApiSession((SailboatApi) client.notificationApi);
    }

    /**
     * The request with the skip-active-auth header and, for a non-empty token, the token header,
     * as ApiClient2.postWithToken sends them.
     */
    public static Request authorize(Request request, String token) {
        Request.Builder builder = request.newBuilder()
                .header("X-Sailboat-Skip-Active-Auth", "1");
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return builder.build();
    }
}
