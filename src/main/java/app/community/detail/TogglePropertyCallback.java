/*
 * Applies the server's reply to a toggle request on the current post; type selects the
 * comment-area switch or the comment pin switch. Both paths drop replies for a post no longer
 * shown, clear their own loading flag, and show the server error on failure or missing data. On
 * success, the detail state is updated from the returned JSON and the comment list is reloaded
 * from page 1.
 */
package app.community.detail;

import android.widget.Toast;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

import org.json.JSONException;
import org.json.JSONObject;

public final class TogglePropertyCallback implements ResultCallback {
    public final long postId;
    public final boolean enable;
    public final byte type;
    // 0: 关闭/打开评论区; 其他: 置顶/取消置顶评论
    public final TopicPostDetail detail;

    public TogglePropertyCallback(TopicPostDetail detail, long postId, boolean enable, byte type) {
        this.type = type;
        this.detail = detail;
        this.postId = postId;
        this.enable = enable;
    }

    @Override
    public final void onResult(UploadResult uploadResult) {
        switch (this.type) {
            case 0: {
                // The comment-area loading flag is cleared only while the same post is still on
                // screen.
                if (this.postId != this.detail.currentPostId || this.detail.isDestroyed()) return;
                this.detail.commentsLoading = false;
                if (!uploadResult.isSuccess() || uploadResult.data == null) {
                    Toast.makeText(this.detail, uploadResult.error, Toast.LENGTH_SHORT).show();
                    return;
                }
                this.detail.applyCommentInfo((JSONObject) uploadResult.data);
                Toast.makeText(this.detail, (String)(this.enable ? "\u5df2\u5173\u95ed\u8bc4\u8bba\u533a" : "\u5df2\u6253\u5f00\u8bc4\u8bba\u533a"), Toast.LENGTH_SHORT).show();
                this.detail.loadPage(1, false);
                return;
            }
            default: {
                if (this.postId != this.detail.currentPostId || this.detail.isFinishing() || this.detail.isDestroyed()) return;
                this.detail.pinLoading = false;
                if (!uploadResult.isSuccess() || uploadResult.data == null) {
                    Toast.makeText(this.detail, uploadResult.error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // A reply without pinned_reply_id yields 0, which matches no positive commentId,
                // so the open sheet's comment is marked unpinned.
                long pinnedId = ((JSONObject) uploadResult.data).optLong("pinned_reply_id", 0L);
                // The open replies sheet is patched in place: the current item's payload gets
                // is_pinned, and row 0 is redrawn only when the sheet has items.
                if (this.detail.repliesSheet != null && this.detail.repliesSheet.isShowing() && this.detail.repliesSheet.currentItem != null && this.detail.repliesSheet.currentItem.payload != null) {
                    this.detail.repliesSheet.pendingPinnedId = pinnedId;
                    // A JSONException from put is ignored, leaving the old flag in the payload.
                    try {
                        this.detail.repliesSheet.currentItem.payload.put("is_pinned", this.detail.repliesSheet.commentId == pinnedId);
                    } catch (JSONException e) {
                    }
                    if (!this.detail.repliesSheet.items.isEmpty()) {
                        this.detail.repliesSheet.notifyItemChanged(0);
                    }
                }
                Toast.makeText(this.detail, (String)(this.enable ? "\u5df2\u7f6e\u9876\u8bc4\u8bba" : "\u5df2\u53d6\u6d88\u7f6e\u9876"), Toast.LENGTH_SHORT).show();
                // reload is read before loadingMore is cleared below. When a load-more was in
                // flight without keepPosition, the whole detail reloads instead of only page 1.
                boolean reload = this.detail.loadingMore && !this.detail.keepPosition;
                this.detail.revision = this.detail.revision + 1;
                this.detail.loadingMore = false;
                this.detail.currentPage = 1;
                this.detail.canLoad = true;
                if (reload) {
                    this.detail.reloadDetail();
                    return;
                }
                this.detail.loadPage(1, false);
                return;
            }
        }
    }
}
