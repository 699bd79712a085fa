/*
 * Applies the server reply to a like toggle on the post shown in TopicPostDetail. Failure puts the
 * like state and count back to the defaults and shows the error. Success reads is_liked and
 * like_count from the JSON with fallbacks. Both paths refresh the like views.
 */
package app.community.detail;

import android.widget.Toast;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

import org.json.JSONObject;

public final class LikeRequestCallback implements ResultCallback {
    public final TopicPostDetail detail;
    public final long postId;
    public final boolean defaultLiked;
    public final int defaultLikeCount;
    public final boolean fallbackLiked;
    public final int fallbackLikeCount;

    public LikeRequestCallback(
            TopicPostDetail detail,
            long postId,
            boolean defaultLiked,
            int defaultLikeCount,
            boolean fallbackLiked,
            int fallbackLikeCount) {
        this.detail = detail;
        this.postId = postId;
        this.defaultLiked = defaultLiked;
        this.defaultLikeCount = defaultLikeCount;
        this.fallbackLiked = fallbackLiked;
        this.fallbackLikeCount = fallbackLikeCount;
    }

    @Override
    public final void onResult(UploadResult result) {
        // A reply for a post no longer shown, or for a destroyed activity, is dropped without
        // clearing likeRequestPending.
        if (postId != detail.postId
                || detail.isDestroyed()) {
            return;
        }
        detail.likeRequestPending = false;
        // A success with no data is treated like a failure.
        if (!result.isSuccess() || result.data == null) {
            detail.liked = defaultLiked;
            detail.likeCount = defaultLikeCount;
            detail.updateLikeViews(detail.likeCount, detail.liked);
            detail.refreshLikeButton();
            Toast.makeText(detail, result.error, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject data = (JSONObject) result.data;
        // Missing keys take the fallback pair, not the defaults; for example, data without
        // like_count keeps fallbackLikeCount.
        detail.liked =
                data.optBoolean("is_liked", fallbackLiked);
        detail.likeCount =
                data.optInt("like_count", fallbackLikeCount);
        detail.updateLikeViews(detail.likeCount, detail.liked);
        detail.refreshLikeButton();
    }
}
