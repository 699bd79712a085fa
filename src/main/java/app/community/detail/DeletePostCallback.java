/*
 * Handles the server's reply to deleting a post or a reply shown in TopicPostDetail. Replies for a
 * post no longer on screen, or arriving after the activity is destroyed, are dropped, and failures
 * show the server error. A deleted post closes the screen. A deleted reply either reloads the
 * detail or refreshes the open replies sheet.
 */
package app.community.detail;

import android.widget.Toast;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

public final class DeletePostCallback implements ResultCallback {
    public final long postId;
    public final boolean isPost;
    public final long replyId;

    public final TopicPostDetail detail;

    public DeletePostCallback(TopicPostDetail detail, long postId, boolean isPost, long replyId) {
        this.detail = detail;
        this.postId = postId;
        this.isPost = isPost;
        this.replyId = replyId;
    }

    @Override
    public final void onResult(UploadResult uploadResult) {
        // Stale guard: the user may have moved to another post before this response arrived.
        if (this.postId != this.detail.currentPostId || this.detail.isDestroyed()) return;
        if (!uploadResult.isSuccess()) {
            Toast.makeText(this.detail, uploadResult.error, 0).show();
            return;
        }
        if (this.isPost) {
            Toast.makeText(this.detail, "帖子已删除", 0).show();
            this.detail.finish();
            return;
        }
        Toast.makeText(this.detail, "回复已删除", 0).show();
        if (this.detail.isCommentMode()) {
            // The deleted reply is the comment the sheet is opened for, so its dialog is closed
            // and the whole detail is reloaded.
            if (this.detail.repliesSheet != null && this.detail.repliesSheet.commentId > 0L && this.detail.repliesSheet.commentId == this.replyId) {
                if (this.detail.repliesSheet.dialog != null && this.detail.repliesSheet.dialog.showing) {
                    this.detail.repliesSheet.dialog.dismiss();
                }
                this.detail.reloadDetail();
                return;
            }
            // Any other deleted reply only refreshes page 1 of the sheet, and only while the sheet
            // is showing.
            if (this.detail.repliesSheet != null && this.detail.repliesSheet.isShowing() && this.detail.repliesSheet.commentId > 0L) {
                this.detail.repliesSheet.requestReplies(1, false);
            }
            return;
        }
        this.detail.reloadDetail();
    }
}
