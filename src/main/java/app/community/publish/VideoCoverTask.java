/*
 * Runnable with two jobs, chosen by constructor. Kind 0 extracts a frame, crops and scales it to
 * 16:9, writes it as a JPEG into the cache's video_covers directory, and posts the file path back
 * through runOnUiThread; the path is null on any failure. Kind 1 repeats an upload status check by
 * calling checkUploadStatus with the counter raised by one. Fields are shared between kinds and
 * cast back in run().
 */
package app.community.publish;

import app.upload.MediaUploader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class VideoCoverTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final long position;
    /**
     * Kind 0: the video URI; kind 1: the upload name. extra is likewise the cover URI for kind 0
     * and the upload callback for kind 1.
     */
    public final Comparable subject;
    public final long requestStamp;
    /**
     * Kind 0 passes it through to the UI task; kind 1 passes counter + 1, so each repeated check
     * sees a count one higher.
     */
    public final int counter;
    public final Object extra;

    public VideoCoverTask(int counter, long position, long requestStamp, PublishUploadCallback uploadCallback,
            MediaUploader mediaUploader, String name) {
        this.kind = 1;
        this.target = mediaUploader;
        this.position = position;
        this.subject = name;
        this.requestStamp = requestStamp;
        this.counter = counter;
        this.extra = uploadCallback;
    }

    public VideoCoverTask(VideoPublishActivity videoPublishActivity, Uri uri, long position, Uri coverUri,
            int counter, long requestStamp) {
        this.kind = 0;
        this.target = videoPublishActivity;
        this.subject = uri;
        this.position = position;
        this.extra = coverUri;
        this.counter = counter;
        this.requestStamp = requestStamp;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object extra = this.extra;
        Comparable subject = this.subject;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    VideoPublishActivity videoPublishActivity = (VideoPublishActivity) target;
                    Uri uri = (Uri) subject;
                    Uri coverUri = (Uri) extra;
                    int flag = VideoPublishActivity.DEFAULT_FLAG;
                    // Metadata use is fixed to true here, while CoverLoadTask takes it as a
                    // parameter.
                    Bitmap extractFrame = videoPublishActivity.extractFrame(uri, this.position, coverUri, true);
                    String coverPath = null;
                    if (extractFrame != null) {
                        File file = null;
                        Bitmap bitmap = null;
                        try {
                            File dir = new File(videoPublishActivity.getCacheDir(), "video_covers");
                            // If the directory neither exists nor can be created, no file is
                            // written and coverPath stays null.
                            if (dir.exists() || dir.mkdirs()) {
                                // 16:9 cover, scaled down to at most 1280x720.
                                int max = Math.max(1,
                                        Math.min(80, Math.min(extractFrame.getWidth() / 16, extractFrame.getHeight() / 9)));
                                // For a 1920x1080 frame both ratios are 120, capped to 80, giving
                                // 1280x720; a 640x360 frame gives 40, so 640x360; a frame under 16
                                // pixels wide still gets 1, so 16x9.
                                int width = max * 16;
                                int height = max * 9;
                                Rect rect = new Rect();
                                // computeCropRect fills rect with the source region for a target
                                // of this size, and drawing it into the full output rect scales it
                                // to fit.
                                VideoPublishActivity.computeCropRect(extractFrame, new RectF(0.0F, 0.0F, width, height), rect);
                                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                new Canvas(bitmap)
                                        .drawBitmap(extractFrame, rect, new Rect(0, 0, width, height), new Paint(2));
                                file = File.createTempFile("video_cover_", ".jpg", dir);
                                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                    // A false result from compress becomes an exception, so the
                                    // catch deletes the partly written file.
                                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)) {
                                        throw new IOException("Cover encoding failed");
                                    }
                                }
                                coverPath = file.getAbsolutePath();
                            }
                        } catch (Exception | OutOfMemoryError e) {
                            if (file != null) {
                                file.delete();
                            }
                        } finally {
                            // The scaled bitmap is recycled on every path; the source frame is
                            // recycled after the try.
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        }
                    }
                    if (extractFrame != null) {
                        extractFrame.recycle();
                    }
                    videoPublishActivity.runOnUiThread(
                            new app.appversions.VideoCoverTask(videoPublishActivity, counter, coverPath, coverUri, uri, requestStamp));
                    return;
                }
            default:
                {
                    MediaUploader mediaUploader = (MediaUploader) target;
                    String name = (String) subject;
                    PublishUploadCallback uploadCallback = (PublishUploadCallback) extra;
                    int nextCounter = counter + 1;
                    mediaUploader.checkUploadStatus(this.position, name, requestStamp, nextCounter, uploadCallback);
                    return;
                }
        }
    }
}
