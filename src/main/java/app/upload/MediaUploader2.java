package app.upload;

import app.community.publish.UploadTask;
import okhttp3.FormBody;
import app.notifications.TaskResultHandler;
import okhttp3.Request;
import app.session.AppSettings;
import okhttp3.Call;

import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * API requests and status polling for image uploads: prepare, upload to the storage host, then
 * poll until the server reports the image ready.
 */
public final class MediaUploader2 {

    public final ApiClient host;

    /** Client for posting files directly to the upload URL. */
    public static final OkHttpClient httpCall;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(2L, TimeUnit.MINUTES);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.callTimeout(3L, TimeUnit.MINUTES);
        builder.retryOnConnectionFailure(false);
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        httpCall = builder.build();
    }

    public MediaUploader2(ApiClient host) {
        this.host = host;
    }

    /**
     * Checks that the token the upload started with is present and still the active one;
     * otherwise reports an error to the callback.
     */
    public boolean isLoggedIn(ResultCallback callback, String account) {
        if (account == null || account.isEmpty()
                || !account.equals(AppSettings.getToken())) {
            host.deliverError(callback, "登录状态已变化，请重新上传");
            return false;
        }
        return true;
    }

    /**
     * Hashes the image and asks the server to prepare its upload; UploadTask sends the bytes once
     * the server answers. index is the image's 1-based position in its post.
     */
    public void run(byte[] data, String mimeType, String fileName, String suffix, boolean passive, int index,
            ResultCallback callback) {
        String account = AppSettings.getToken();
        if (!isLoggedIn(callback, account)) return;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            StringBuilder hex = new StringBuilder(64);
            for (byte value : digest.digest(data)) {
                hex.append(Character.forDigit((value & 0xff) >>> 4, 16));
                hex.append(Character.forDigit(value & 0x0f, 16));
            }
            FormBody.Builder form = new FormBody.Builder();
            form.add("kind", suffix);
            form.add("purpose", passive ? "passive" : "image");
            form.add("bytes", Integer.toString(data.length));
            form.add("sha256", hex.toString());
            form.add("index", Integer.toString(index));
            postRequest("media_upload_prepare", form, account,
                    new UploadTask(this, callback, data, mimeType, fileName, account, index));
        } catch (Exception e) {
            host.deliverError(callback, "图片上传失败: " + e.getMessage());
        }
    }

    /**
     * Sends action as a form POST with the captured account as the token header. The reply reaches
     * callback only while that account is still logged in.
     */
    public void postRequest(String action, FormBody.Builder form, String account, ResultCallback callback) {
        if (!isLoggedIn(callback, account)) return;
        form.add("action", action);
        form.add("timestamp", ApiClient.encodedTimestamp());
        Request.Builder builder = new Request.Builder()
                .url(ApiClient.baseUrl)
                .method("POST", form.build())
                .header("X-Sailboat-Skip-Active-Auth", "1")
                .header("token", account);
        host.requestData(host.client.newCall(builder.build()),
                new TaskResultHandler(this, account, callback, (byte) 4));
    }

    /**
     * One status check for uploadId. complete asks the server to finish the upload instead of only
     * reporting its state. Gives up once deadline (epoch ms) has passed.
     */
    public void startPoll(long uploadId, String key, int type, long deadline, boolean complete, int attempt,
            ResultCallback callback) {
        if (!isLoggedIn(callback, key)) return;
        if (System.currentTimeMillis() >= deadline) {
            host.deliverError(callback, "图片处理超时，请重试");
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        form.add("upload_id", Long.toString(uploadId));
        postRequest(complete ? "media_upload_complete" : "media_upload_status", form, key,
                new ImageStatusCallback(attempt, type, uploadId, deadline, this, callback, key));
    }
}
