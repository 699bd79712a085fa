/*
 * Begins status polling on the MediaUploader2 held by the holder, with attempt 0 and the complete
 * flag set. This matches StatusPollTask's rule that attempts divisible by six ask for completion.
 */
package app.upload;

import app.upload.status.UploadStatusCallback;

/**
 * Starts polling an upload's status with a deadline 240 seconds from now.
 */
public final class PollStartTask implements Runnable {
    public final byte kind;
    public final UploadStatusCallback holder;
    public final long uploadId;
    public final String key;
    public final int type;
    public final ResultCallback callback;

    public PollStartTask(UploadStatusCallback holder, long uploadId, String key, int type, ResultCallback callback, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.uploadId = uploadId;
        this.key = key;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Both branches do the same thing, so kind does not change the outcome.
        switch (kind) {
            case 0: {
                MediaUploader2 poller = (MediaUploader2) holder.poller;
                // 240000 ms is 240 seconds, counted from when the task runs, not from when it was
                // created.
                long deadline = System.currentTimeMillis() + 240000L;
                poller.startPoll(uploadId, key, type, deadline, true, 0, callback);
            } break;
            default: {
                MediaUploader2 poller = (MediaUploader2) holder.poller;
                long deadline = System.currentTimeMillis() + 240000L;
                poller.startPoll(uploadId, key, type, deadline, true, 0, callback);
            } break;
        }
    }
}
