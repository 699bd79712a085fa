/*
 * Runnable with two uses selected by kind. One updates the upload progress text on the publish
 * screen. The other forwards a bandwidth sample to a media3 BandwidthMeter listener on whatever
 * thread runs the task.
 */
package app.image;

import android.net.Uri;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

import app.adapter.TaggedDispatcher;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.util.Objects;

import app.progress.ImageLoader;

import app.session.AppSettings;

import app.errors.ErrorFactory;


public final class UploadProgressTask implements Runnable {

    public final byte kind;           // 0 = show upload progress, otherwise dispatch a request
    public final Object target;       // ProgressSource (kind 0) or BandwidthMeter.EventListener (otherwise)
    public final int first;           // progress percent (kind 0)
    public final long bytesWritten;
    public final long totalBytes;

    public UploadProgressTask(Object target, int first, long bytesWritten, long totalBytes, byte kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.bytesWritten = bytesWritten;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TaggedDispatcher listener = ((ProgressSource) this.target).owner.listener;
                String listenerTarget = (String) listener.target;
                ImageLoader pending = (ImageLoader) listener.argument;
                // The text is only touched when the dispatcher's stored target equals
                // AppSettings.getToken(); otherwise the task does nothing.
                if (Objects.equals(listenerTarget, AppSettings.getToken())) {
                    TopicPublish publish = (TopicPublish) pending.viewModel;
                    Uri uri = (Uri) pending.fileName;
                    int uploadKind = pending.seq;
                    int publishFlag = TopicPublish.publishFlag;
                    // The text is only updated when publish.matchesUpload accepts this upload's
                    // kind and Uri.
                    if (publish.matchesUpload(uploadKind, uri)) {
                        int percent = this.first;
                        // At 100 or more a fixed completion message is shown. Below that,
                        // ErrorFactory.format builds the in-progress text from the percent, a
                        // prefix and a % suffix.
                        publish.progressText.setText(percent >= 100 ? "视频上传完成，正在校验和审核…" : ErrorFactory.format(percent, "视频上传中：", "%"));
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                // The analytics collector turns the sample into a bandwidth-estimate event
                // (1006); first and both byte counts are passed on unchanged.
                ((BandwidthMeter.EventListener) this.target).onBandwidthSample(this.first, this.bytesWritten, this.totalBytes);
                return;
            }
        }
    }
}
