/*
 * Callback object for the video publish screen, with mode choosing what an activity result means.
 * Mode 0 handles a video permission result: it shows a tappable tip when access is missing and
 * refreshes the list otherwise. The other mode takes a picked image as the preview cover. Video
 * query results repopulate the pending videos and buckets, keep the selected bucket while it still
 * exists, and update the tip. Position changes switch the selected bucket.
 */
package app.community.publish;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import app.callback2.PositionListener;
import androidx.core.content.ContextCompat;
import app.image.TopicHolder;
import app.ui3.IntentUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class VideoPublishCallback
        implements ActivityResultCallback, PositionListener {

    public final VideoPublishActivity activity;
    public final byte mode;
    public VideoPublishCallback(VideoPublishActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // mode 0: video permission request result; otherwise: picked cover image result
    @Override
    public void onActivityResult(Object result) {
        byte mode = this.mode;
        VideoPublishActivity activity = this.activity;
        int value = VideoPublishActivity.NO_FLAG;
        if (mode == 0) {
            Map<?, ?> callback = (Map<?, ?>) result;
            // The prompt is shown only when full video access is missing and, on API 34+, the
            // partial "user selected" media permission is not granted either. checkSelfPermission
            // returns 0 for granted.
            if (!TopicHolder.hasFullVideoAccess(activity)
                    && (Build.VERSION.SDK_INT < 34
                    || ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") != 0)) {
                // The spinner is hidden and the tip becomes tappable through a
                // PublishClickListener in mode 3.
                View progressIndicator = activity.progressIndicator;
                if (progressIndicator != null) {
                    progressIndicator.setVisibility(8);
                }

                View tipText = activity.tipText;
                if (tipText != null) {
                    tipText.setVisibility(0);
                    activity.tipText.setText("需要视频访问权限，才能在这里显示系统视频\n\n点击授权");
                    activity.tipText.setOnClickListener(new PublishClickListener(activity, (byte) 3));
                }
                return;
            }

            // With sufficient access the video list is refreshed instead.
            activity.refreshItemList(true);

        } else {
            ActivityResult callback = (ActivityResult) result;
            // -1 is Activity.RESULT_OK; a result that arrives when the preview is no longer shown
            // is ignored.
            if (callback.getResultCode() == -1 && activity.isPreviewShown) {
                List<Uri> items = IntentUtils.extractUris(callback.getData());
                if (!items.isEmpty()) {
                    // Only the first returned URI becomes the cover, and all pending handler
                    // callbacks are cleared before the preview is rebuilt.
                    activity.coverUri = items.get(0);
                    activity.mainHandler.removeCallbacksAndMessages(null);
                    activity.previewImage.setImageDrawable(null);
                    activity.updateDurationText();
                    activity.buildPlayerLayout(true);
                }
            }
        }
    }

    public void onVideosLoaded(VideoQueryResult.ImageSourceResult callback, String detail) {
        int value = VideoPublishActivity.NO_FLAG;
        VideoPublishActivity activity = this.activity;
        ArrayList items = activity.itemList;
        ArrayList candidates = activity.pendingItems;
        ArrayList extras = activity.selectedItems;
        // Results arriving after the screen is finishing or destroyed are dropped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        candidates.clear();
        // Both lists are replaced wholesale, not merged.
        candidates.addAll((List) callback.videos);
        extras.clear();
        extras.addAll((List) callback.buckets);
        // The previously selected bucket name is saved before being reset.
        String cachePath = activity.cachePath;

        // fall back to all videos when the previously selected bucket is gone
        activity.cachePath = "__all_videos__";
        for (Object item : extras) {
            if (TextUtils.equals(((app.image.AttachmentInfo) item).name, cachePath)) {
                activity.cachePath = cachePath;
                break;
            }
        }

        activity.populateTabs(false);
        activity.populateFilterList();

        View progressIndicator = activity.progressIndicator;
        if (progressIndicator != null) {
            progressIndicator.setVisibility(8);
        }
        View tipText = activity.tipText;
        if (tipText != null) {
            // 0 is VISIBLE and 8 is GONE: the tip shows only when itemList is empty, and itemList
            // is read after the tabs and filters were rebuilt.
            tipText.setVisibility(
                    items.isEmpty() ? 0 : 8);

            // Tip text priority: a load error offers a retry; next, on API 34+, partial access
            // with no videos granted offers access management; otherwise a plain no-videos message
            // appears with no click action.
            if (!TextUtils.isEmpty(detail)) {
                activity.tipText.setText("读取系统视频失败\n" + detail + "\n\n点击重试");
                activity.tipText.setOnClickListener(new PublishClickListener(activity, (byte) 0));
            } else if (items.isEmpty()
                    && Build.VERSION.SDK_INT >= 34
                    && ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0
                    && !TopicHolder.hasFullVideoAccess(activity)) {
                activity.tipText.setText("当前只允许访问部分视频，但尚未授权任何视频\n\n点击管理可访问视频");
                activity.tipText.setOnClickListener(new PublishClickListener(activity, (byte) 1));
            } else {
                activity.tipText.setText("没有找到可用的视频");
                activity.tipText.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onPositionChanged(int position, int extra) {
        int value = VideoPublishActivity.NO_FLAG;
        VideoPublishActivity activity = this.activity;
        ArrayList extras = activity.selectedItems;
        // Positions outside the bucket list are ignored; a valid one selects that bucket's name
        // and rebuilds the tabs.
        if (position >= 0 && position < extras.size()) {
            activity.cachePath = ((app.image.AttachmentInfo) extras.get(position)).name;
            activity.populateTabs(true);
        }
    }
}
