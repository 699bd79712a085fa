/*
 * Runs one of several deferred jobs, picked by the `type` byte: extracting cover frames from a
 * video, polling an upload's status, refreshing a download notification, or binding app detail
 * data immediately or with a delay. The three `Object` fields are cast to different classes in
 * each branch, so whoever builds a task must pass values matching the branch its type selects, or
 * `run` throws `ClassCastException`. Type 0 does its work off the UI thread and hands the frames
 * back through `runOnUiThread`.
 */
package app.community.publish;

import app.appversions.DownloadJob;
import app.appversions.DownloadState2;
import app.delay.DelayItem;
import app.host.AppDetailHost;
import app.host.ButtonClickListener;
import app.notifications.Checker;
import app.notifications.DispatchTask3;
import app.upload.MediaUploader;

import android.net.Uri;

import com.talverex.sailboat.Activity.community.apps.AppDownloadService;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;

public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in `run`; 0 to 3 have their own cases and every other value falls into
     * the delayed-bind branch.
     */
    public final byte type;
    public final Object target;
    public final long duration;
    public final Object data;
    public final Object callback;

    /**
     * Builds a type 1 upload-status poll; `duration` is forwarded unchanged to
     * `checkUploadStatus`.
     */
    public DeferredTask(MediaUploader uploader, long duration, String ossKey, PublishUploadCallback uploadCallback) {
        this.type = 1;
        this.target = uploader;
        this.duration = duration;
        this.data = ossKey;
        this.callback = uploadCallback;
    }

    public DeferredTask(Object target, Object data, long duration, Object callback, byte type) {
        this.type = type;
        this.target = target;
        this.data = data;
        this.duration = duration;
        this.callback = callback;
    }

    @Override
    public final void run() {
        byte type = this.type;
        long duration = this.duration;
        Object callback = this.callback;
        Object data = this.data;
        Object target = this.target;
        switch (type) {
            case 0: {
                // Extract evenly spaced cover candidates from the video
                VideoPublishActivity activity = (VideoPublishActivity) target;
                Uri videoUri = (Uri) data;
                CoverTimelineView timelineView = (CoverTimelineView) callback;
                java.util.ArrayList<android.graphics.Bitmap> candidates = new java.util.ArrayList<>();
                android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
                try {
                    retriever.setDataSource(activity, videoUri);
                    // Eight frames spread from 0 to the full duration: with a 7000 ms duration,
                    // i/7*7000 gives 0, 1000, ..., 7000 ms.
                    int frameCount = 8;
                    for (int i = 0; i < frameCount; i++) {
                        if (Thread.currentThread().isInterrupted()) {
                            break;
                        }
                        // A non-positive duration puts every sample at position 0.
                        long positionMs = duration > 0L ? Math.round(i / (double) (frameCount - 1) * duration) : 0L;
                        // The retriever takes microseconds, hence the ×1000; frames are scaled to
                        // fit 360×360 and snapped to the closest sync frame.
                        android.graphics.Bitmap frame = retriever.getScaledFrameAtTime(positionMs * 1000L, android.media.MediaMetadataRetriever.OPTION_CLOSEST_SYNC, 360, 360);
                        if (frame != null) {
                            candidates.add(frame);
                        }
                    }
                } catch (Exception | OutOfMemoryError ignored) {
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                // Runs even when extraction failed or was interrupted, so the timeline always gets
                // a list, which may be empty.
                activity.runOnUiThread(new DispatchTask3(activity, timelineView, candidates, (byte) 17));
                break;
            }
            case 1: {
                MediaUploader uploader = (MediaUploader) target;
                String ossKey = (String) data;
                PublishUploadCallback uploadCallback = (PublishUploadCallback) callback;
                // Polling gets a 360000 ms (six-minute) deadline from now and starts at attempt 0.
                long deadlineMs = System.currentTimeMillis() + 360000L;
                uploader.checkUploadStatus(this.duration, ossKey, deadlineMs, 0, uploadCallback);
                break;
            }
            case 2: {
                AppDownloadService.updateNotification((DownloadState2) target, (AppDownloadService) data, duration, (DownloadJob) callback);
                break;
            }
            case 3: {
                ButtonClickListener listener = (ButtonClickListener) target;
                listener.bindDetail((AppDetailHost) data, duration, (Checker) callback);
                break;
            }
            // Catches every type other than 0 to 3, not just 4.
            default: {
                ButtonClickListener listener2 = (ButtonClickListener) target;
                listener2.bindDetailDelayed((AppDetailHost) data, duration, (DelayItem) callback);
                break;
            }
        }
    }
}
