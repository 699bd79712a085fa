package app.upload;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.HttpUrl;
import app.session.AppSettings;
import okhttp3.Call;

import java.util.Map;

import okhttp3.OkHttpClient;
import java.util.concurrent.TimeUnit;

/**
 * App store requests that carry the token they started with. The token is checked against the
 * current one before every request, so a logout or account switch stops the flow.
 */
public final class SignedRequests {

    public final ApiClient client;

    /** Client for posting files directly to the upload URL, without retries or redirects. */
    public static final OkHttpClient httpClient;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.MINUTES);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.callTimeout(12L, TimeUnit.MINUTES);
        builder.retryOnConnectionFailure(false);
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        httpClient = builder.build();
    }

    public SignedRequests(ApiClient client) {
        this.client = client;
    }

    /**
     * True when token is set and still the active one; otherwise the callback gets an error.
     */
    public boolean isSessionValid(ResultCallback callback, String token) {
        if (token == null || token.isEmpty() || !token.equals(AppSettings.getToken())) {
            client.deliverError(callback, "登录状态已变化，请重试");
            return false;
        }
        return true;
    }

    /**
     * Sends action as a form POST with params, action and timestamp. Returns the queued call, or
     * null when the session check failed.
     */
    public Call postAction(String action, Map params, String token, ResultCallback callback) {
        if (!isSessionValid(callback, token)) return null;
        try {
            FormBody.Builder form = new FormBody.Builder();
            for (Object entry : params.entrySet()) {
                Map.Entry pair = (Map.Entry) entry;
                form.add((String) pair.getKey(), String.valueOf(pair.getValue()));
            }
            form.add("action", action);
            form.add("timestamp", ApiClient.encodedTimestamp());
            FormBody body = form.build();
            Request.Builder builder = new Request.Builder()
                    .url(ApiClient.baseUrl)
                    .method("POST", body)
                    .header("X-Sailboat-Skip-Active-Auth", "1")
                    .header("token", token);
            Call task = client.client.newCall(builder.build());
            client.requestData(task, callback);
            return task;
        } catch (Exception e) {
            client.deliverError(callback, "请求失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * Sends action as a GET with params in the query string. Returns the queued call, or null when
     * the session check failed.
     */
    public Call getAction(String action, Map params, String token, ResultCallback callback) {
        if (!isSessionValid(callback, token)) return null;
        try {
            HttpUrl.Builder url = new HttpUrl.Builder();
            url.parse$okhttp(null, ApiClient.baseUrl);
            HttpUrl.Builder query = url.build().newBuilder();
            query.addQueryParameter("action", action);
            query.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            for (Object entry : params.entrySet()) {
                Map.Entry pair = (Map.Entry) entry;
                query.addQueryParameter((String) pair.getKey(), String.valueOf(pair.getValue()));
            }
            Request.Builder builder = new Request.Builder();
            builder.url(query.build());
            builder.header("X-Sailboat-Skip-Active-Auth", "1");
            builder.header("token", token);
            builder.header("Cache-Control", "no-store");
            Call task = client.client.newCall(builder.build());
            client.requestData(task, callback);
            return task;
        } catch (Exception e) {
            client.deliverError(callback, "请求失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * A signed POST whose reply data goes to the callback as is, as for app_download.
     */
    public Call request(String action, Map params, String token, ResultCallback callback) {
        return postAction(action, params, token, callback);
    }
}
