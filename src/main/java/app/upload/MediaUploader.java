package app.upload;

import app.community.publish.PublishUploadCallback;
import app.notifications.TaskResultHandler;
import app.session.AppSettings;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * API requests and status polling for media uploads.
 */
public final class MediaUploader {

    public final ApiClient host;

    /** Single-threaded background executor. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Client for posting files directly to the upload URL. */
    public static final a37325.a6002_2 httpClient;

    static {
        a37325.a47690_2 builder = new a37325.a47690_2();
        builder.a22761(30L);
        TimeUnit unit = TimeUnit.MINUTES;
        builder.a64(10L, unit);
        builder.a90(60L, TimeUnit.SECONDS);
        builder.a42688(12L, unit);
        builder.a31674 = false;
        builder.a46990 = false;
        builder.a58632 = false;
        httpClient = new a37325.a6002_2(builder);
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
    public void postRequest(String action, a64.a29616 form, String account,
                                   ResultCallback callback) {
        // Every request rechecks the account, since it can change between polls.
        if (!isLoggedIn(callback, account)) return;
        String baseUrl = ApiClient.baseUrl;
        a37325.a17934_2 url = null;
        try {
            a17505.a29616 urlParser = new a17505.a29616();
            urlParser.a64(null, baseUrl);
            url = urlParser.a22761();
        } catch (IllegalArgumentException e) {
            // Reported below as an invalid service address.
        }
        // A null URL means the base URL could not be parsed.
        if (url == null) {
            host.deliverError(callback, "上传服务地址无效");
            return;
        }
        a18041.a42688_2 builder = new a18041.a42688_2((byte) 11);
        builder.a94("X-Sailboat-Skip-Active-Auth", "1");
        // The captured account, not the current setting, is sent as the token header.
        builder.a94("token", account);
        if ("media_upload_status".equals(action)) {
            a37325.a45711_2 body = form.a43628();
            List names = body.a22761;
            a17505.a29616 urlBuilder = url.a48561();
            urlBuilder.a42688("action", action);
            urlBuilder.a42688("timestamp", ApiClient.encodedTimestamp());
            // Pairs names and values by index, so both lists must share length and order.
            for (int i = 0; i < names.size(); i++) {
                urlBuilder.a42688(a1558.a42688_2.a64(0, 0, 3, (String) names.get(i)),
                        a1558.a42688_2.a64(0, 0, 3, (String) body.a90.get(i)));
            }
            builder.a32559 = urlBuilder.a22761();
            builder.a47690();
        } else {
            builder.a32559 = url;
            // Action and timestamp are added after the caller's fields.
            form.a11688("action", action);
            form.a11688("timestamp", ApiClient.encodedTimestamp());
            builder.a30033("POST", form.a43628());
        }
        a11412.a45711_2 request = new a11412.a45711_2(builder);
        host.enqueue(
                new a20286.a62871_2(host.client, request, false),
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
        a64.a29616 form = new a64.a29616((byte) 13);
        form.a11688("upload_id", Long.toString(uploadId));
        postRequest(action, form, account,
                new VideoStatusCallback(attempt, uploadId, deadline, callback, MediaUploader.this, account));
    }
}
