/*
 * Handles the results of requests made from a topic post detail activity, with the mode byte fixed
 * at construction choosing which response is handled. Both feedback modes and a missing video end
 * in a Toast. A successful video load instead builds the activity's page and can start its video
 * feed.
 */
package app.community.detail;

import android.widget.Toast;

import app.session.SessionUtils;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

import org.json.JSONObject;

public final class VideoCheckCallback implements ResultCallback {

    public final byte mode;

    public final TopicPostDetail detail;

    public VideoCheckCallback(TopicPostDetail detail, byte mode) {
        this.mode = mode;
        this.detail = detail;
    }

    // Mode 0 shows the post's video or closes the page when none is available;
    // mode 1 reports the "less like this" result; other modes report the
    // recommendation result.
    @Override
    public final void onResult(UploadResult result) {
        switch (mode) {
            case 0: {
                TopicPostDetail detail = this.detail;
                int i = TopicPostDetail.marker;
                // The result can arrive after the activity has started closing, and then nothing
                // is shown.
                if(detail.isDestroyed() || detail.isFinishing()) {
                    return;
                }
                // A failed result, missing data or a missing post object all lead to a null post;
                // data is cast to JSONObject when present.
                JSONObject post = !result.isSuccess() || result.data == null
                    ? null : ((JSONObject) result.data).optJSONObject("post");
                // optString returns an empty string when video_url is absent, so the empty check
                // below covers a missing key as well as an empty value, and either case closes the
                // page after the toast.
                String video = post == null ? null : post.optString("video_url");
                if(video == null || video.isEmpty()) {
                    Toast.makeText(detail, "视频暂不可用", Toast.LENGTH_SHORT).show();
                    detail.finish();
                    return;
                }
                detail.hasVideo = true;
                // The page gets a one-item unmodifiable list holding this post; showComments comes
                // from the launching intent and defaults to false.
                java.util.ArrayList<JSONObject> pages = new java.util.ArrayList<>(1);
                pages.add(post);
                java.util.List<JSONObject> values = java.util.Collections.unmodifiableList(pages);
                boolean showComments = detail.getIntent().getBooleanExtra("video_comments", false);
                boolean autoplay = SessionUtils.isVideoAutoplay();
                detail.showPage(new PostPage(
                    values,
                    0,
                    0,
                    true,
                    showComments,
                    0,
                    autoplay));
                detail.refreshPage();
                // The feed is started only if it is already set up; otherwise it is left untouched
                // here.
                if(detail.feedReady) {
                    VideoFeedController feed = detail.feed;
                    feed.active = true;
                    feed.stats.setActive(true);
                    feed.playCurrent();
                    feed.loadMore();
                }
                return;
            }
            case 1: {
                TopicPostDetail detail = this.detail;
                int i = TopicPostDetail.marker;
                if(!result.isSuccess()) {
                    Toast.makeText(detail, result.error, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(detail, "已减少此类内容推荐", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                TopicPostDetail detail = this.detail;
                int i = TopicPostDetail.marker;
                if(!result.isSuccess()) {
                    Toast.makeText(detail, result.error, Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject body = (JSONObject) result.data;
                    // With no body or no msg field, the fixed confirmation text is shown instead.
                    String message = body == null
                        ? "已推荐，等待官方审核"
                        : body.optString("msg", "已推荐，等待官方审核");
                    Toast.makeText(detail, message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
