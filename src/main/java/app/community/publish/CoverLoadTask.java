/*
 * Extracts one video frame through the activity and hands the resulting bitmap back on the UI
 * thread. The constructor captures every argument, run() passes them unchanged to extractFrame,
 * and the bitmap is then wrapped with the request code and cover URI in a task posted through
 * runOnUiThread.
 */
package app.community.publish;

import app.notifications.BackgroundTask2;

import android.graphics.Bitmap;
import android.net.Uri;

import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;

public final class CoverLoadTask implements Runnable {
    public final VideoPublishActivity activity;
    public final Uri uri;
    public final long timeUs;
    public final Uri coverUri;
    /**
     * Passed as the last argument to extractFrame.
     */
    public final boolean useMetadata;
    public final int requestCode;

    public CoverLoadTask(VideoPublishActivity activity, Uri uri, long timeUs, Uri coverUri, boolean useMetadata,
            int requestCode) {
        this.activity = activity;
        this.uri = uri;
        this.timeUs = timeUs;
        this.coverUri = coverUri;
        this.useMetadata = useMetadata;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        int i = VideoPublishActivity.DEFAULT_FLAG;
        VideoPublishActivity activity = this.activity;
        Uri uri = this.uri;
        long timeUs = this.timeUs;
        Uri coverUri = this.coverUri;
        Bitmap bitmap = activity.extractFrame(uri, timeUs, coverUri, useMetadata);
        // runOnUiThread moves the delivery onto the main thread; the request code and cover URI
        // travel with the bitmap to the posted task.
        activity.runOnUiThread(new BackgroundTask2(activity, requestCode, bitmap, coverUri, (byte) 4));
    }
}
