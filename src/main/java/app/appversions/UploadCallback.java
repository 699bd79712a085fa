/*
 * Handles the server's reply to registering an upload asset and decides the next step of the
 * publish flow. A ready asset stores its id and resumes submit, and an asset already uploaded goes
 * to completeUpload with a deadline. Otherwise the file is posted as a multipart form to the
 * storage URL from the reply, with progress going to an ImageLoader and the outcome to a
 * ResponseCallback. The fields record which run, slot and file the reply belongs to, so stale
 * replies can be ignored.
 */
package app.appversions;

import android.os.SystemClock;

import app.camera.dispatch.AuthRequest;
import app.lang.Equality;
import VideoQueryResult.RegexMatch;
import okhttp3.OkHttpClient;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.HttpUrl;
import app.progress.ImageLoader;
import okhttp3.internal.connection.RealCall;
import app.upload.ForumClient;
import app.upload.ProgressFileBody;
import app.upload.ResultCallback;
import app.upload.SignedRequests;
import app.upload.UploadResult;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

// 资产登记结果：已就绪则继续提交，已上传则等待处理，否则按返回的凭证上传文件
public final class UploadCallback
        implements ResultCallback {
    public final String fileType;
    public final int requestId;
    public final String key;
    public final AssetRecord target;
    public final AppSubmitViewModel state;
    public final String tag;
    public UploadCallback(AppSubmitViewModel state, int requestId, String key, AssetRecord target, String tag, String fileType) {
        this.state = state;
        this.requestId = requestId;
        this.key = key;
        this.target = target;
        this.tag = tag;
        this.fileType = fileType;
    }
    @Override
    public final void onResult(UploadResult result) {
        AppSubmitViewModel state = this.state;
        int requestId = this.requestId;
        String key = this.key;
        AssetRecord target = this.target;
        String tag = this.tag;
        String fileType = this.fileType;

        // The reply is acted on only if the state is active and uploading, requestSeq still equals
        // the id captured at request time, and the slot for key still holds this exact
        // AssetRecord. Otherwise it is dropped silently.
        if (state.isActive() && state.uploading && state.requestSeq == requestId && state.uploads.get(key) == target) {

            JSONObject data = (JSONObject) result.data;
            // A missing or non-positive asset_id counts as failure and ends in showError.
            long assetId = data != null ? data.optLong("asset_id") : 0L;
            if (result.isSuccess() && data != null && assetId > 0) {
                if (Equality.equal(data.optString("state"), "ready")) {
                    target.id = assetId;
                    state.submit();
                    return;
                }
                if (data.optBoolean("uploaded")) {
                    target.pendingId = assetId;
                    // The deadline is 1,260,000 ms past the current elapsedRealtime value, on a
                    // clock that keeps counting through sleep.
                    state.completeUpload(key, target, tag, SystemClock.elapsedRealtime() + 1260000L);
                    return;
                }
                SignedRequests signedRequests = (SignedRequests) ForumClient.getInstance().shutdown;
                File file = target.file;
                String str2 = target.difference;

                String token = state.token;

                ImageLoader uploadProgressListener = new ImageLoader(state, requestId, tag);
                ResponseCallback arCallback = new ResponseCallback(state, requestId, key, target, assetId, tag);

                // When the session check fails, no request is made and pendingCall ends up null.
                boolean isValidSession = signedRequests.isSessionValid(arCallback, token);

                RealCall pendingCall = null;
                if (isValidSession) {
                    String optString2 = data.optString("upload_url");
                    // Only apk, icon and poster may be uploaded; any other type is rejected below
                    // as an invalid file.
                    boolean orApkUpload = "apk".equals(fileType) || "icon".equals(fileType) || "poster".equals(fileType);

                    long contentSize;
                    if ("apk".equals(fileType)) {
                        // The size caps are 524,288,000 bytes (500 MiB) for apk and 7,340,032
                        // bytes (7 MiB) for the rest. A file of 0 bytes or above its cap is
                        // refused.
                        contentSize = 524288000;
                    } else {
                        contentSize = 7340032L;
                    }

                    String token2 = token;
                    HttpUrl create = null;
                    try {
                        HttpUrl.Builder builder = new HttpUrl.Builder();
                        builder.parse$okhttp(null, optString2);
                        create = builder.build();
                    } catch (IllegalArgumentException e) {
                        // 地址无法解析时按凭证无效处理
                    }
                    // The upload URL must parse and be HTTPS on port 443, with a host ending in
                    // one of the two allowed suffixes. Each failure goes to the same
                    // ResponseCallback that receives upload errors.
                    if (create == null || !create.isHttps() || create.port() != 443 || (!create.host().endsWith(".qiniup.com") && !create.host().endsWith(".qbox.me"))) {
                        signedRequests.client.deliverError(arCallback, "上传凭证无效，请重试");
                    } else if (data.optString("upload_token").isEmpty() || data.optString("key").isEmpty()) {
                        signedRequests.client.deliverError(arCallback, "上传凭证无效，请重试");
                    } else if (!orApkUpload || !file.isFile() || file.length() <= 0 || file.length() > contentSize) {
                        signedRequests.client.deliverError(arCallback, "文件无效或超过大小限制");
                    } else {
                        ProgressFileBody progressFileBody = new ProgressFileBody(signedRequests, str2, file, token2, data, contentSize, uploadProgressListener);
                        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                        multipartBuilder.setType(MultipartBody.FORM);
                        multipartBuilder.addFormDataPart("token", data.optString("upload_token"));
                        multipartBuilder.addFormDataPart("key", data.optString("key"));
                        // The token and key fields are added before the file part, which streams
                        // the file through ProgressFileBody so progress reaches the listener.
                        MultipartBody.Part formPart = MultipartBody.Part.createFormData("file", file.getName(), progressFileBody);
                        multipartBuilder.addPart(formPart);

                        MultipartBody build = multipartBuilder.build();
                        OkHttpClient httpClient = SignedRequests.httpClient;
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(create);
                        requestBuilder.method("POST", build);
                        Request request = requestBuilder.build();
                        RealCall callTask = new RealCall(httpClient, request, false);
                        callTask.enqueue(new RegexMatch((byte) 16, signedRequests, arCallback, data, false));

                        pendingCall = callTask;
                    }
                }
                // pendingCall is overwritten on every path here, and is set to null whenever a
                // check stopped the upload.
                state.pendingCall = pendingCall;
                return;
            }
            state.showError(result.error);
        }
    }
}
