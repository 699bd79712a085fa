/*
 * Sends a click to one of several actions on the owning VideoPublishActivity, chosen by the mode
 * byte fixed at construction, so one listener class serves several buttons. Modes 1 and 3 share
 * the permission request. Every mode above 5 falls into the default branch, which starts building
 * a video cover on the activity's upload executor.
 */
package app.community.publish;

import app.ui3.IntentUtils;
import app.image.TopicHolder;

import android.net.Uri;
import android.view.View;

import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;

public final class PublishClickListener implements View.OnClickListener {
    public final VideoPublishActivity activity;

    public final byte mode;

    public PublishClickListener(VideoPublishActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                int marker = VideoPublishActivity.NO_FLAG;
                activity.refreshItemList(true);
            }
            case 1, 3 -> {
                int marker = VideoPublishActivity.NO_FLAG;
                activity.requestPermissions();
            }
            case 2 -> {
                int marker = VideoPublishActivity.NO_FLAG;
                activity.finish();
            }
            case 4 -> {
                int marker = VideoPublishActivity.NO_FLAG;
                activity.resetLayout();
                // After the layout reset, nothing more happens while items are still pending; only
                // an empty list leads to a refresh or, without permission, to a permission
                // request.
                if (!activity.pendingItems.isEmpty()) return;
                if (TopicHolder.hasPermission(activity)) {
                    activity.refreshItemList(false);
                } else {
                    activity.requestPermissions();
                }
            }
            case 5 -> {
                int marker = VideoPublishActivity.NO_FLAG;
                activity.pickImageLauncher.launch(
                        IntentUtils.createPickerIntent(activity, 1, true)
                                .putExtra("wui_image_picker_video_cover", true)
                );
            }
            default -> {
                int marker = VideoPublishActivity.NO_FLAG;
                VideoPublishActivity current = activity;
                Uri videoUri = current.videoUri;
                // Needs a chosen video and an enabled hint text; otherwise the click does nothing.
                if (videoUri == null || !current.hintText.isEnabled()) return;
                // Cover, duration and end time are read before the controls are hidden and handed
                // to the task as values.
                Uri coverUri = current.coverUri;
                long durationMs = current.durationMs;
                long endTimeMs = current.endTimeMs;
                current.setControlsVisible(false);
                // Dropping every queued main-handler message stops earlier delayed work from
                // running alongside the new task.
                current.mainHandler.removeCallbacksAndMessages(null);
                // Each click takes a new number from the shared counter, and the task carries that
                // id.
                int requestId = current.pendingCount.incrementAndGet();
                current.uploadExecutor.execute(
                        new VideoCoverTask(
                                current,
                                videoUri,
                                endTimeMs,
                                coverUri,
                                requestId,
                                durationMs
                        )
                );
            }
        }
    }
}
