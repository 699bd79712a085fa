/*
 * Handles one video status or completion response from MediaUploader.checkUploadStatus, whose
 * account token arrives in key. A "ready" state passes the result on, and "rejected" or "expired"
 * deliver the server's error or a default message. An "uploading" state that carries an error ends
 * polling from attempt 8 on, and so does a failed response. Otherwise a VideoCoverTask is posted
 * 2000 ms later with the same attempt, upload id, deadline and account.
 */
package app.upload;

import app.community.publish.PublishUploadCallback;
import app.community.publish.VideoCoverTask;

import org.json.JSONObject;

public final class VideoStatusCallback implements ResultCallback {
    public final MediaUploader uploader;
    public final PublishUploadCallback callback;
    public final int attempt;
    public final long uploadId;
    public final String key;
    public final long deadline;

    public VideoStatusCallback(int attempt, long uploadId, long deadline, PublishUploadCallback callback, MediaUploader uploader, String key) {
        this.uploader = uploader;
        this.callback = callback;
        this.attempt = attempt;
        this.uploadId = uploadId;
        this.key = key;
        this.deadline = deadline;
    }

    @Override
    public void onResult(UploadResult result) {
        ApiClient host = uploader.host;
        boolean done = false;
        if (result.isSuccess() && result.data != null) {
            JSONObject state = (JSONObject) result.data;
            String status = state.optString("state");
            if ("ready".equals(status)) {
                callback.onResult(result);
                done = true;
            } else if ("rejected".equals(status) || "expired".equals(status)) {
                host.deliverError(callback, state.optString("error", "视频上传失败，请重试"));
                done = true;
            } else if ("uploading".equals(status) && !state.optString("error").isEmpty() && attempt >= 8) {
                host.deliverError(callback, state.optString("error"));
                done = true;
            }
        } else if (attempt >= 8) {
            done = true;
            callback.onResult(result);
        }
        if (!done) {
            host.mainHandler.postDelayed(
                    new VideoCoverTask(attempt, uploadId, deadline, callback, uploader, key),
                    2000);
        }
    }
}
