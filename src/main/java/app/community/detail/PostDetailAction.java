/*
 * Runnable that performs one action from the post detail screen, chosen by the action byte. The
 * actions are opening a post, requesting home-page recommendation, opening the editor, viewing
 * edit history, sending a post request through ForumClient, and copying the post link. Any other
 * action value falls through to reloading the edit history. Server calls report back through
 * VideoCheckCallback, built with a different kind byte for each request.
 */
package app.community.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.session.AppSettings;
import app.content.ProfileCache;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import app.live.player.VideoPlayerView;
import okhttp3.Request;
import okhttp3.Call;
import app.upload.ApiClient;
import app.upload.ForumClient;
import app.upload.SailboatApi;

import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.util.ArrayList;

public final class PostDetailAction implements Runnable {
    public final byte action;
    // 0=打开帖子, 1=申请首页推荐, 2=编辑帖子进入编辑页, 3=查看帖子编辑历史
    public final long postId;
    public final TopicPostDetail detail;

    public PostDetailAction(TopicPostDetail detail, long postId, byte action) {
        this.action = action;
        this.detail = detail;
        this.postId = postId;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                TopicPostDetail.openPost(this.detail, this.postId);
                return;
            }
            case 1: {
                if (!this.detail.isLoggedIn()) return;
                // Non-positive ids are rejected locally with a toast instead of being sent to the
                // server.
                if (this.postId <= 0L) {
                    Toast.makeText(this.detail, (CharSequence)"\u53c2\u6570\u9519\u8bef", Toast.LENGTH_SHORT).show();
                    return;
                }
                ForumClient forumClient = this.detail.forumClient;
                VideoCheckCallback callback = new VideoCheckCallback(this.detail, (byte)2);
                ApiClient apiClient = ((SailboatApi)forumClient.apiHolder).client;
                // Any exception while building or queuing the request is turned into an error
                // delivered to the same callback, so the caller sees a single failure path.
                try {
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    formBuilder.add("action", "request_home_recommend");
                    formBuilder.add("post_id", String.valueOf(this.postId));
                    FormBody payload = formBuilder.build();
                    Request.Builder builder = new Request.Builder();
                    // ApiClient.baseUrl is a shared static endpoint; only the form body tells this
                    // request apart.
                    builder.url(ApiClient.baseUrl);
                    builder.method("POST", payload);
                    Request request = new Request(builder);
                    OkHttpClient httpClient = apiClient.client;
                    Call task = httpClient.newCall(request);
                    apiClient.queryInfo(task, callback);
                    return;
                }
                catch (Exception exception) {
                    apiClient.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + exception.getMessage());
                    return;
                }
            }
            case 2: {
                // Every video player is paused before the editor opens, so playback does not
                // continue behind it; null entries are skipped.
                ArrayList videoPlayers = this.detail.videoPlayers;
                int size = videoPlayers.size();
                for (int i = 0; i < size; i++) {
                    VideoPlayerView player = (VideoPlayerView)videoPlayers.get(i);
                    if (player != null) {
                        player.pausePlayback(true);
                    }
                }
                if (this.detail.pendingTask != null) {
                    this.detail.pendingTask.dispose();
                }
                String postType = this.detail.postType;
                Intent intent = new Intent(this.detail, TopicPublish.class);
                intent.putExtra("extra_user", AppSettings.getUsername());
                intent.putExtra("extra_edit_post_id", this.postId);
                // An empty or null post type falls back to "post".
                intent.putExtra("extra_post_type", TextUtils.isEmpty(postType) ? "post" : postType);
                intent.putExtra("extra_edit_has_video", this.detail.hasVideo);
                // Launched through editLauncher rather than startActivity, so the editor's result
                // is returned to the activity.
                this.detail.editLauncher.launch(intent);
                return;
            }
            case 3: {
                // Without a valid id there is no history to show, so the action silently does
                // nothing.
                if (this.postId <= 0L) return;
                Intent intent = new Intent(this.detail, PostEditHistoryActivity.class);
                intent.putExtra("post_id", this.postId);
                this.detail.startActivity(intent);
                return;
            }
            case 4: {
                // Same guards as the recommendation request: the user must be logged in and the id
                // must be positive.
                if (!this.detail.isLoggedIn()) return;
                if (this.postId <= 0L) {
                    Toast.makeText(this.detail, (CharSequence)"\u53c2\u6570\u9519\u8bef", Toast.LENGTH_SHORT).show();
                    return;
                }
                this.detail.forumClient.sendPostRequest(this.postId, new VideoCheckCallback(this.detail, (byte)1));
                return;
            }
            case 5: {
                ProfileCache.copyPostLink(this.detail, this.postId);
                return;
            }
        }
        // Fallback for any other action value. Results for a post no longer shown, or for a
        // destroyed activity, are dropped, and the history loading flag is cleared before the
        // reload is issued.
        if (this.postId != this.detail.currentPostId || this.detail.isDestroyed()) return;
        this.detail.historyLoading = false;
        this.detail.reloadHistory();
    }
}
