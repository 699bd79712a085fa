/*
 * Runs one delayed poll step for a MediaUploader2 upload and forwards its stored fields to
 * startPoll unchanged.
 */
package app.upload;

public final class StatusPollTask implements Runnable {
    public final MediaUploader2 poller;
    public final long uploadId;
    public final String key;
    public final int type;
    public final long delay;
    public final int attempt;
    public final ResultCallback callback;

    public StatusPollTask(int type, int attempt, long uploadId, long delay, MediaUploader2 poller, ResultCallback callback, String key) {
        this.poller = poller;
        this.uploadId = uploadId;
        this.key = key;
        this.type = type;
        this.delay = delay;
        this.attempt = attempt;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Attempts 0, 6, 12 and so on pass true, while attempt 7, for example, passes false.
        boolean complete = (attempt % 6 == 0);
        poller.startPoll(uploadId, key, type, delay, complete, attempt, callback);
    }
}
