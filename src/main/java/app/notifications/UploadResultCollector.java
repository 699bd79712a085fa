package app.notifications;

import java.util.concurrent.CountDownLatch;

import app.upload.ResultCallback;
import app.upload.UploadResult;

/**
 * Upload callback for the one-at-a-time wallpaper uploads (kind 4): hands the result to the
 * batch's TopicActionTask, then releases the latch the uploading thread waits on.
 */
public final class UploadResultCollector implements ResultCallback {
    public final TopicActionTask target;
    public final CountDownLatch latch;
    public final byte kind;

    public UploadResultCollector(TopicActionTask target, CountDownLatch latch, byte kind) {
        this.target = target;
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public final void onResult(UploadResult result) {
        try {
            this.target.onResult(result);
        } finally {
            this.latch.countDown();
        }
    }
}
