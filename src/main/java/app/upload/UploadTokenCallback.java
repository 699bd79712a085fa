package app.upload;

import java.util.ArrayList;

import org.json.JSONObject;

import app.adapter.TaggedDispatcher;
import app.community.publish.PublishUploadCallback;
import app.image.ProgressDataSource;
import app.progress.ImageLoader;

/**
 * Handles the upload-token response: checks the returned upload credentials
 * and posts the file to the upload URL.
 */
public final class UploadTokenCallback implements ResultCallback {
    /**
     * Set once in the constructor; onResult reads them after the token request completes.
     */
    public final MediaUploader uploader;
    public final PublishUploadCallback callback;
    public final a37325.a44802_2 fileBody;
    public final String fileName;
    public final String fileExtension;
    public final String account;
    public final ImageLoader progressListener;

    public UploadTokenCallback(MediaUploader uploader, PublishUploadCallback callback, a37325.a44802_2 fileBody, String fileName,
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
        // A failed or data-less response goes to the callback unchanged, so nothing is posted.
        if (!result.isSuccess() || result.data == null) {
            callback.onResult(result);
            return;
        }
        final JSONObject tokenData = (JSONObject) result.data;
        // State "ready" passes the token response straight through and posts no file.
        if ("ready".equals(tokenData.optString("state"))) {
            callback.onResult(result);
            return;
        }
        final ApiClient host = uploader.host;
        // Rechecked here because the account may have changed while the token request was in
        // flight; isLoggedIn has already reported the error, so just return.
        if (!uploader.isLoggedIn(callback, account)) {
            return;
        }
        a37325.a17934_2 uploadUrl = null;
        // A parse failure leaves uploadUrl null, which fails the check below.
        try {
            a17505.a29616 urlParser = new a17505.a29616();
            urlParser.a64(null, tokenData.optString("upload_url"));
            uploadUrl = urlParser.a22761();
        } catch (IllegalArgumentException e) {
            // An unparsable upload URL counts as unusable credentials below.
        }
        final long uploadId = tokenData.optLong("upload_id");
        final String shortKey = tokenData.optString("key");
        // Every condition must hold. Missing fields read as "" or 0 through optString/optLong and
        // fail. The deadline is in seconds: 1000 passes while now is 999.4 s. With extension
        // "mp4", a key like "media-pending/42/" plus 48 hex chars plus ".mp4" matches.
        final boolean credentialsUsable = uploadUrl != null
                && uploadUrl.a31674()
                && uploadUrl.a248 == 443
                && (uploadUrl.a64.endsWith(".qiniup.com") || uploadUrl.a64.endsWith(".qbox.me"))
                && uploadUrl.a22761.isEmpty()
                && uploadUrl.a90.isEmpty()
                && !tokenData.optString("upload_token").isEmpty()
                && uploadId > 0
                && shortKey.matches("media-pending/[1-9][0-9]*/[a-f0-9]{48}\\.".concat(fileExtension))
                && tokenData.optLong("upload_deadline") > System.currentTimeMillis() / 1000L;
        if (!credentialsUsable) {
            host.deliverError(callback, "上传凭证无效，请重试");
            return;
        }

        a45244.a14065_2 body = new a45244.a14065_2((byte) 9);
        body.a52312(a37325.a38675_2.a48561);
        body.a31674("token", tokenData.optString("upload_token"));
        body.a31674("key", tokenData.optString("key"));
        a37325.a43628_2 filePart = a37325.a90_2.a90("file", fileName, fileBody);
        ((ArrayList) body.a32539).add(filePart);
        // Progress is dispatched on host.mainHandler, tagged with the account.
        ProgressDataSource bodyWithProgress = new ProgressDataSource(body.a174(),
                new TaggedDispatcher(account, progressListener, (byte) 23), host.mainHandler);
        a37325.a6002_2 client = MediaUploader.httpClient;
        a18041.a42688_2 builder = new a18041.a42688_2((byte) 11);
        builder.a32559 = uploadUrl;
        builder.a30033("POST", bodyWithProgress);
        // The uploadId from the token response travels to VideoUploadCallback along with the same
        // callback.
        new a20286.a62871_2(client, new a11412.a45711_2(builder), false)
                .a90(new VideoUploadCallback(uploader, uploadId, account, callback));
    }
}
