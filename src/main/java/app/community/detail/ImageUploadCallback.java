/*
 * Continues sending a comment once its images have uploaded. On failure it re-enables input,
 * closes the progress dialog and shows the error. On success it refuses a reply to the shown post
 * while that post is scheduled. Otherwise it submits the reply with the uploaded file names
 * through the forum client, and CommentResultCallback handles the reply's result.
 */
package app.community.detail;

import android.text.TextUtils;
import android.widget.Toast;

import app.ui2.DialogUtil;
import app.upload.ResultCallback;
import app.upload.SailboatApi;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

import java.util.ArrayList;
import java.util.List;

// ==================== 上传结果回调 ====================

public final class ImageUploadCallback implements ResultCallback {
    public final TopicPostDetail detail;
    public final long postId;
    public final String text;
    public final Long timeValue;
    public final ArrayList images;
    public final boolean commentEnabled;
    public final boolean forwardEnabled;

    public ImageUploadCallback(
            TopicPostDetail detail,
            long postId,
            String text,
            Long timeValue,
            ArrayList images,
            boolean commentEnabled,
            boolean forwardEnabled) {
        this.detail = detail;
        this.postId = postId;
        this.text = text;
        this.timeValue = timeValue;
        this.images = images;
        this.commentEnabled = commentEnabled;
        this.forwardEnabled = forwardEnabled;
    }

    @Override
    public final void onResult(UploadResult result) {
        // Once the activity is finishing or destroyed, nothing is touched, so its views and dialog
        // are left alone.
        if (detail.isFinishing()
                || detail.isDestroyed()) {
            return;
        }
        // Failure undoes the sending state: the sending flag drops, any input panel is enabled
        // again, and the dialog is dismissed and set to null. A default message is shown when
        // error is empty.
        if (!result.isSuccess()) {
            String error = result.error;
            detail.sendingComment = false;
            if (detail.inputPanel != null) {
                detail.inputPanel.setInputEnabled(true);
            }
            DialogUtil.dismissSafely(detail.progressDialog);
            detail.progressDialog = null;
            Toast.makeText(
                            detail,
                            TextUtils.isEmpty(error) ? "图片上传失败" : error,
                            Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // result.data is taken as the list of uploaded file names. In the replyToPost call the
        // comment flag is commentEnabled && !forwardEnabled, so with both on only forwarding is
        // requested.
        List imageFilenames = (List) result.data;
        // The scheduled check applies only when the upload belongs to the post currently shown;
        // for any other postId the reply goes ahead.
        if (postId == detail.postId && detail.isScheduledPost()) {
            String message = "定时帖子发布后才可评论或转发";
            detail.sendingComment = false;
            if (detail.inputPanel != null) {
                detail.inputPanel.setInputEnabled(true);
            }
            DialogUtil.dismissSafely(detail.progressDialog);
            detail.progressDialog = null;
            Toast.makeText(
                            detail,
                            TextUtils.isEmpty(message) ? "图片上传失败" : message,
                            Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        ((SailboatApi) detail.forumClient.apiHolder).replyToPost(
                postId,
                timeValue,
                text,
                imageFilenames,
                images,
                forwardEnabled,
                commentEnabled && !forwardEnabled,
                new CommentResultCallback(detail, postId, timeValue));
    }
}
