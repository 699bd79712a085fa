/*
 * Handles one upload-status poll for an asset of an app submission. It acts only while the result
 * still belongs to the live request. A ready state promotes the pending id and resumes submission.
 * An uploading state either confirms the upload or schedules another poll in 3 seconds. Any other
 * state clears the pending id and shows an error. A failed request is rescheduled through
 * ProgressRunnable until the retry count reaches 2.
 */
package app.appversions;

import app.text.StringUtils;
import app.text.StringChecks;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import org.json.JSONObject;

public final class UploadStatusCallback implements ResultCallback {

    public final AppSubmitViewModel task;
    public final int taskId;
    public final String cacheKey;
    public final AssetRecord progress;
    public final int retries;
    public final String errorPrefix;
    public final long startTime;

    public UploadStatusCallback(int taskId, int retries, long startTime, AssetRecord progress,
                         AppSubmitViewModel task, String cacheKey, String errorPrefix) {
        this.task = task;
        this.taskId = taskId;
        this.cacheKey = cacheKey;
        this.progress = progress;
        this.retries = retries;
        this.errorPrefix = errorPrefix;
        this.startTime = startTime;
    }

    @Override
    public final void onResult(UploadResult result) {
        AppSubmitViewModel task = this.task;
        int taskId = this.taskId;
        String cacheKey = this.cacheKey;
        AssetRecord progress = this.progress;
        int retries = this.retries;
        String errorPrefix = this.errorPrefix;
        long startTime = this.startTime;
        // Stale results are dropped. The task must be active and uploading, its requestSeq must
        // still equal this callback's taskId, and the uploads map must hold this same AssetRecord
        // object under cacheKey, so a replaced or restarted upload is left alone.
        if (task.isActive() && task.uploading && task.requestSeq == taskId && task.uploads.get(cacheKey) == progress) {
            if (!result.isSuccess()) {
                // With retries at 0 or 1, the poll is reposted after 3000 ms carrying the same
                // count. From 2 on, the result's error is shown.
                if (retries >= 2) {
                    task.showError(result.error);
                } else {
                    task.mainHandler.postDelayed(new ProgressRunnable(taskId, retries, startTime, progress, task, cacheKey, errorPrefix), 3000L);
                }
            } else {
                String state;
                JSONObject json = (JSONObject) result.data;
                if (json != null) {
                    state = json.optString("state");
                } else {
                    state = null;
                }
                if (StringUtils.equals(state, "ready")) {
                    // The pending id becomes the asset's id and is zeroed before submit runs.
                    progress.id = progress.pendingId;
                    progress.pendingId = 0L;
                    task.submit();
                    return;
                }
                if (StringUtils.equals(state, "uploading")) {
                    JSONObject statusJson = (JSONObject) result.data;
                    // A missing body, or needs_confirmation false, means another poll in 3
                    // seconds.
                    if (statusJson != null && statusJson.optBoolean("needs_confirmation")) {
                        task.completeUpload(cacheKey, progress, errorPrefix, startTime);
                    } else {
                        task.mainHandler.postDelayed(new VideoCoverTask(task, taskId, cacheKey, progress, errorPrefix, startTime, (byte) 0), 3000L);
                    }
                } else {
                    progress.pendingId = 0L;
                    String errorMsg = null;
                    JSONObject statusJson = (JSONObject) result.data;
                    if (statusJson != null) {
                        // optString returns an empty string for a missing key, and that counts as
                        // blank. So errorPrefix plus the fixed message is used unless the server
                        // sent non-blank error text.
                        String error = statusJson.optString("error");
                        if (error != null) {
                            if (!StringChecks.isBlank(error)) {
                                errorMsg = error;
                            }
                            if (errorMsg == null) {
                                errorMsg = errorPrefix.concat("存储失败或已过期，请重试");
                            }
                        } else {
                            errorMsg = errorPrefix.concat("存储失败或已过期，请重试");
                        }
                    } else {
                        errorMsg = errorPrefix.concat("存储失败或已过期，请重试");
                    }
                    task.showError(errorMsg);
                }
            }
        }
    }
}
