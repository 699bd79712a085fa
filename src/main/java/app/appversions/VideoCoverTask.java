/*
 * Runnable posted after asynchronous work finishes; the constructor used decides how it reacts.
 * Modes 0 and 1 behave identically: if the view model's requestSeq still matches the captured id,
 * they call pollUploadStatus with the captured values. Mode 2 handles a finished cover capture in
 * VideoPublishActivity. It deletes the cover file if the screen is gone or the request is stale,
 * and toasts if no cover was produced. Otherwise it opens TopicPublish with the video, cover and
 * board extras and closes itself.
 */
package app.appversions;

public final class VideoCoverTask implements Runnable {
    public final byte mode;
    public final Object callback;
    public final int requestId;
    /**
     * Modes 0 and 1: the first string passed to pollUploadStatus. Mode 2: the cover file path, or
     * null when producing the cover failed.
     */
    public final String artistName;
    /**
     * Modes 0 and 1: an AssetRecord. Mode 2: the video Uri.
     */
    public final Object recordB;
    /**
     * Modes 0 and 1: a String. Mode 2: an image Uri, whose nullness picks which failure toast is
     * shown.
     */
    public final Comparable recordA;
    /**
     * Passed on unchanged in modes 0 and 1; in mode 2 it is the video duration, clamped to at
     * least 0.
     */
    public final long timeMs;

    public VideoCoverTask(final com.talverex.sailboat.Activity.community.publish.VideoPublishActivity activity,
                          final int requestId, final String imagePath, final android.net.Uri uri1,
                          final android.net.Uri uri2, final long timeMs) {
        // This constructor always produces mode 2.
        this.mode = 2;
        this.callback = activity;
        this.requestId = requestId;
        this.artistName = imagePath;
        this.recordA = uri1;
        this.recordB = uri2;
        this.timeMs = timeMs;
    }

    public VideoCoverTask(final app.appversions.AppSubmitViewModel viewModel, final int requestId,
                          final String name, final app.appversions.AssetRecord record0,
                          final String record1, final long timeMs, final byte mode) {
        this.mode = mode;
        this.callback = viewModel;
        this.requestId = requestId;
        this.artistName = name;
        this.recordB = record0;
        this.recordA = record1;
        this.timeMs = timeMs;
    }

    @Override
    public final void run() {
        final byte mode = this.mode;
        final app.appversions.AssetRecord trackRecord;
        final String artistName;
        switch (mode) {
            case 0:
                final app.appversions.AppSubmitViewModel viewModel0 = (app.appversions.AppSubmitViewModel) this.callback;
                final int reqId0 = this.requestId;
                // Runs only while requestSeq still equals the id captured when the task was
                // created; otherwise the task does nothing.
                if (viewModel0.requestSeq == reqId0) {
                    artistName = this.artistName;
                    trackRecord = (app.appversions.AssetRecord) this.recordB;
                    final String albumName = (String) this.recordA;
                    final long timeMs = this.timeMs;
                    final app.appversions.AppSubmitViewModel viewModel = viewModel0;
                    viewModel.pollUploadStatus(artistName, trackRecord, albumName, timeMs, 0);
                }
                return;
            case 1:
                final app.appversions.AppSubmitViewModel viewModel1 = (app.appversions.AppSubmitViewModel) this.callback;
                final int reqId1 = this.requestId;
                if (viewModel1.requestSeq == reqId1) {
                    final String artist = this.artistName;
                    trackRecord = (app.appversions.AssetRecord) this.recordB;
                    final String albumName = (String) this.recordA;
                    final app.appversions.AppSubmitViewModel viewModel = viewModel1;
                    final long timeMs = this.timeMs;
                    viewModel.pollUploadStatus(artist, trackRecord, albumName, timeMs, 0);
                }
                return;
            default:
                final com.talverex.sailboat.Activity.community.publish.VideoPublishActivity publishActivity =
                        (com.talverex.sailboat.Activity.community.publish.VideoPublishActivity) this.callback;
                final int reqId2 = this.requestId;
                final String coverPath = this.artistName;
                final android.net.Uri imageUri = (android.net.Uri) this.recordA;
                final android.net.Uri videoUri = (android.net.Uri) this.recordB;
                final long duration = this.timeMs;
                final int videoFlag = com.talverex.sailboat.Activity.community.publish.VideoPublishActivity.NO_FLAG;
                // If the screen is closing or pendingCount no longer matches, the cover file is
                // deleted so a discarded capture leaves no temporary file; the result of delete is
                // ignored.
                if (publishActivity.isFinishing() || publishActivity.isDestroyed() || reqId2 != publishActivity.pendingCount.get()) {
                    if (coverPath != null) {
                        new java.io.File(coverPath).delete();
                        return;
                    }
                    return;
                }
                if (coverPath == null) {
                    // 8 is View.GONE; the progress indicator is hidden and the controls are shown
                    // again so the user can retry.
                    publishActivity.uploadProgress.setVisibility(8);
                    publishActivity.setControlsVisible(true);
                    android.widget.Toast.makeText(publishActivity,
                            imageUri == null ? "封面截取失败，请换一个时间点" : "封面图片处理失败，请重新选择", 0).show();
                    return;
                }

                // These activity fields are copied into the extras below as stored.
                final String topicId = publishActivity.videoPath;
                final int categoryId = publishActivity.selectedIndex;
                final String categoryName = publishActivity.sourceTitle;
                final int topicPublish = com.talverex.sailboat.Activity.community.publish.TopicPublish.DEFAULT_FLAG;

                final android.content.Intent intent = new android.content.Intent(publishActivity, com.talverex.sailboat.Activity.community.publish.TopicPublish.class);
                intent.putExtra("extra_user", topicId);
                intent.putExtra("extra_post_type", "post");
                intent.putExtra("extra_video_uri", videoUri.toString());
                intent.putExtra("extra_video_cover_path", coverPath);
                // A negative duration is sent as 0.
                intent.putExtra("extra_video_duration_ms", Math.max(0L, duration));
                // Board extras are added only for a positive selectedIndex; 0 or less omits both.
                if (categoryId > 0) {
                    intent.putExtra("extra_board_id", categoryId);
                    intent.putExtra("extra_board_name", categoryName);
                }

                publishActivity.startActivity(intent);
                // This screen is finished after the publish screen starts, so it is left off the
                // back stack.
                publishActivity.finish();
                return;
        }
    }
}
