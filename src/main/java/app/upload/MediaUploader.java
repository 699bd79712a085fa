package app.upload;

import app.community.publish.PublishUploadCallback;
import app.notifications.TaskResultHandler;
import app.session.AppSettings;
import okhttp3.Call;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.OkHttpClient;

/**
 * API requests and status polling for media uploads.
 */
public final class MediaUploader {

    public final ApiClient host;

    /** Single-threaded background executor. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Client for posting files directly to the upload URL. */
    public static final OkHttpClient httpClient;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        TimeUnit unit = TimeUnit.MINUTES;
        builder.writeTimeout(10L, unit);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.callTimeout(12L, unit);
        builder.retryOnConnectionFailure(false);
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        httpClient = builder.build();
    }

    public MediaUploader(ApiClient host) {
        this.host = host;
    }

    /**
     * Checks that the token the upload started with is present and still the active one;
     * otherwise reports an error to the callback.
     *
     * @param callback the callback to notify on failure
     * @param account the token captured when the upload started
     * @return true if the session is valid and the request may proceed
     */
    public boolean isLoggedIn(ResultCallback callback, String account) {
        // A null or empty token is rejected before comparing. Comparing with the current token
        // stops the flow after a logout or account switch.
        if (account == null || account.isEmpty()
                || !account.equals(AppSettings.getToken())) {
            host.deliverError(callback, "登录状态已变化，请重新上传");
            return false;
        }
        return true;
    }

    /**
     * Sends {@code action} to the API: status checks as a GET with the form fields as
     * query parameters, everything else as a form POST.
     */
    public void postRequest(String action, FormBody.Builder form, String account,
                                   ResultCallback callback) {
        // Every request rechecks the account, since it can change between polls.
        if (!isLoggedIn(callback, account)) return;
        String baseUrl = ApiClient.baseUrl;
        HttpUrl url = null;
        try {
            HttpUrl.Builder urlParser = new HttpUrl.Builder();
            urlParser.parse$okhttp(null, baseUrl);
            url = urlParser.build();
        } catch (IllegalArgumentException e) {
            // Reported below as an invalid service address.
        }
        // A null URL means the base URL could not be parsed.
        if (url == null) {
            host.deliverError(callback, "上传服务地址无效");
            return;
        }
        Request.Builder builder = new Request.Builder();
        builder.header("X-Sailboat-Skip-Active-Auth", "1");
        // The captured account, not the current setting, is sent as the token header.
        builder.header("token", account);
        if ("media_upload_status".equals(action)) {
            FormBody body = form.build();
            HttpUrl.Builder urlBuilder = url.newBuilder();
            urlBuilder.addQueryParameter("action", action);
            urlBuilder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            // Pairs names and values by index; the form's fields go into the query decoded.
            for (int i = 0; i < body.size(); i++) {
                urlBuilder.addQueryParameter(body.name(i), body.value(i));
            }
            builder.url(urlBuilder.build());
            builder.get();
        } else {
            builder.url(url);
            // Action and timestamp are added after the caller's fields.
            form.add("action", action);
            form.add("timestamp", ApiClient.encodedTimestamp());
            builder.method("POST", form.build());
        }
        Request request = builder.build();
        host.requestData(
                host.client.newCall(request),
                new TaskResultHandler(this, account, callback, (byte) 5));
    }

    /**
     * Asks the server for the state of an upload; every sixth attempt asks it to complete
     * the upload instead. Gives up once {@code deadline} has passed.
     */
    public void checkUploadStatus(long uploadId, final String account, final long deadline,
                                         final int attempt, final PublishUploadCallback callback) {
        if (!isLoggedIn(callback, account)) return;
        // The deadline is an absolute epoch time in ms; once reached, no further request is sent.
        if (System.currentTimeMillis() >= deadline) {
            // Past the deadline: processing has not finished yet.
            host.deliverError(callback, "视频处理暂未完成，请重试；已上传文件会自动复用");
            return;
        }
        // Example: attempts 0 and 6 send media_upload_complete, and attempts 1 to 5 send
        // media_upload_status.
        String action = (attempt % 6 == 0) ? "media_upload_complete" : "media_upload_status";
        FormBody.Builder form = new FormBody.Builder();
        form.add("upload_id", Long.toString(uploadId));
        postRequest(action, form, account,
                new VideoStatusCallback(attempt, uploadId, deadline, callback, MediaUploader.this, account));
    }
}
