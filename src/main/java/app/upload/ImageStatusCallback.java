/*
 * Handles one image status poll response and decides whether polling ends. A "ready" state passes
 * the result to the callback, and "rejected" or "expired" deliver the server's error or a default
 * message. An "uploading" state that carries an error ends polling only from attempt 8 on, and so
 * does a failed response. Otherwise a StatusPollTask with the attempt plus one is posted to the
 * main handler 2000 ms later, carrying uploadId, key, type and delay on to poller.startPoll.
 */
package app.upload;

import org.json.JSONObject;

public final class ImageStatusCallback implements ResultCallback {
    public final MediaUploader2 poller;
    public final ResultCallback callback;
    public final int attempt;
    public final long uploadId;
    public final String key;
    public final int type;
    public final long delay;

    public ImageStatusCallback(int attempt, int type, long uploadId, long delay, MediaUploader2 poller, ResultCallback callback, String key) {
        this.poller = poller;
        this.callback = callback;
        this.attempt = attempt;
        this.uploadId = uploadId;
        this.key = key;
        this.type = type;
        this.delay = delay;
    }

    @Override
    public void onResult(UploadResult result) {
        ApiClient host = poller.host;
        boolean done = false;
        if (result.isSuccess() && result.data != null) {
            JSONObject state = (JSONObject) result.data;
            String status = state.optString("state");
            if ("ready".equals(status)) {
                callback.onResult(result);
                done = true;
            } else if ("rejected".equals(status) || "expired".equals(status)) {
                host.deliverError(callback, state.optString("error", "图片上传失败，请重试"));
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
                    new StatusPollTask(type, attempt + 1, uploadId, delay, poller, callback, key),
                    2000);
        }
    }
}
