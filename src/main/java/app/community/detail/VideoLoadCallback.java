/*
 * Handles the fetch of a post's video data for TopicPostDetail. Stale responses are dropped by
 * matching both requestId and postId. A post carrying a non-empty video_url starts playback, and a
 * 404 or a post without a video marks the video unavailable. Any other failure retries the fetch.
 */
package app.community.detail;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

import org.json.JSONObject;

public final class VideoLoadCallback implements ResultCallback {
    public final int requestId;
    public final long postId;
    public final TopicPostDetail detail;

    public VideoLoadCallback(TopicPostDetail detail, int requestId, long postId) {
        this.detail = detail;
        this.requestId = requestId;
        this.postId = postId;
    }

    @Override
    public final void onResult(UploadResult result) {
        if (requestId != detail.requestId || detail.currentPostId != postId || detail.isFinishing() || detail.isDestroyed()) {
            return;
        }

        detail.fetchingPost = false;

        JSONObject post = null;
        if (result.isSuccess() && result.data != null) {
            post = ((JSONObject) result.data).optJSONObject("post");
        }

        // A post lacking an id counts as the requested one, because optLong falls back to postId;
        // a JSON null video_url counts as missing.
        if (post != null && post.optLong("id", postId) == postId && !post.isNull("video_url") && !post.optString("video_url").isEmpty()) {
            detail.videoReady = true;
            detail.playVideo(post);
            return;
        }

        // Example: a 500 response with no data reaches retryFetchPost, while a 404 stops the
        // player and shows the status message.
        if (result.code == 404 || post != null) {
            detail.videoUnavailable = true;
            detail.feedController.coverShown = true;
            detail.feedController.player.pausePlayback(true);
            detail.feedController.player.release();
            detail.messageView.showStatus("视频暂不可用");
            detail.updateVideoLayout(false, true);
            return;
        }

        detail.retryFetchPost();
    }
}
