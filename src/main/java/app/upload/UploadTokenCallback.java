/*
 * Takes the upload-token response for a publish upload. Unless the server already reports the
 * media ready, it validates the returned credentials and posts the file as a multipart form to the
 * upload URL. A failure, an already ready state and invalid credentials all end here through the
 * callback. Otherwise the transfer continues in VideoUploadCallback with the upload id.
 */
package app.upload;

import org.json.JSONObject;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Call;

import app.adapter.TaggedDispatcher;
import app.community.publish.PublishUploadCallback;
import app.image.ProgressDataSource;
import app.progress.ImageLoader;

/**
 * Handles the upload-token response: checks the returned upload credentials
 * and posts the file to the upload URL.
 */
public final class UploadTokenCallback implements ResultCallback {
    public final MediaUploader uploader;
    public final PublishUploadCallback callback;
    public final RequestBody fileBody;
    public final String fileName;
    public final String fileExtension;
    public final String account;
    public final ImageLoader progressListener;

    public UploadTokenCallback(MediaUploader uploader, PublishUploadCallback callback, RequestBody fileBody, String fileName,
                                   String fileExtension, String account, ImageLoader progressListener) {
        this.uploader = uploader;
        this.callback = callback;
        this.fileBody = fileBody;
        this.fileName = fileName;
        this.fileExtension = fileExtension;
        this.account = account;
        this.progressListener = progressListener;
    }

    @Override
    public void onResult(UploadResult result) {
        // A failed or empty response goes to the callback unchanged, and no transfer is started.
        if (!result.isSuccess() || result.data == null) {
            callback.onResult(result);
            return;
        }
        final JSONObject tokenData = (JSONObject) result.data;
        // An already ready state skips the transfer and hands the token response itself to the
        // callback.
        if ("ready".equals(tokenData.optString("state"))) {
            callback.onResult(result);
            return;
        }
        final ApiClient host = uploader.host;
        // isLoggedIn reports the error itself, so returning is enough when the account no longer
        // matches the active token.
        if (!uploader.isLoggedIn(callback, account)) {
            return;
        }
        HttpUrl uploadUrl = null;
        try {
            HttpUrl.Builder urlParser = new HttpUrl.Builder();
            urlParser.parse$okhttp(null, tokenData.optString("upload_url"));
            uploadUrl = urlParser.build();
        } catch (IllegalArgumentException e) {
            // An unparsable upload URL counts as unusable credentials below.
        }
        // optLong gives 0 for a missing id, and the uploadId > 0 check below rejects that.
        final long uploadId = tokenData.optLong("upload_id");
        final String shortKey = tokenData.optString("key");
        // Every check must hold: HTTPS on port 443 to one of two host suffixes, no query or
        // fragment, and a non-empty upload token. The id must be positive and the key must look
        // like media-pending/12/ followed by 48 hex digits, a dot and fileExtension. The deadline
        // must still lie ahead in Unix seconds.
        final boolean credentialsUsable = uploadUrl != null
                && uploadUrl.isHttps()
                && uploadUrl.port() == 443
                && (uploadUrl.host().endsWith(".qiniup.com") || uploadUrl.host().endsWith(".qbox.me"))
                && uploadUrl.querySize() == 0
                && (uploadUrl.fragment() == null || uploadUrl.fragment().isEmpty())
                && !tokenData.optString("upload_token").isEmpty()
                && uploadId > 0
                && shortKey.matches("media-pending/[1-9][0-9]*/[a-f0-9]{48}\\.".concat(fileExtension))
                && tokenData.optLong("upload_deadline") > System.currentTimeMillis() / 1000L;
        if (!credentialsUsable) {
            host.deliverError(callback, "上传凭证无效，请重试");
            return;
        }

        MultipartBody.Builder body = new MultipartBody.Builder();
        body.setType(MultipartBody.FORM);
        body.addFormDataPart("token", tokenData.optString("upload_token"));
        body.addFormDataPart("key", tokenData.optString("key"));
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", fileName, fileBody);
        body.addPart(filePart);
        // Progress goes through a TaggedDispatcher bound to the account and listener, on the main
        // handler.
        ProgressDataSource bodyWithProgress = new ProgressDataSource(body.build(),
                new TaggedDispatcher(account, progressListener, (byte) 23), host.mainHandler);
        // The shared client neither retries failed connections nor follows redirects.
        OkHttpClient client = MediaUploader.httpClient;
        Request.Builder builder = new Request.Builder();
        builder.url(uploadUrl);
        builder.method("POST", bodyWithProgress);
        client.newCall(builder.build())
                .enqueue(new VideoUploadCallback(uploader, uploadId, account, callback));
    }
}
