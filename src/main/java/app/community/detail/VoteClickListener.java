/*
 * Sends a vote for one poll option of the post shown in a TopicPostDetail when that option's view
 * is tapped. It checks and sets a flag, disables the view, builds a form POST with action
 * vote_poll, the post id, the option id and an encoded timestamp, and hands the call to
 * requestData with a mode 0 PollCallback that holds the post JSON and the PollView.
 */
package app.community.detail;

import android.view.View;

import app.poll.view.PollView;
import app.upload.ApiClient;
import app.upload.ForumClient;
import app.upload.SailboatApi;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

import org.json.JSONObject;

public final class VoteClickListener implements View.OnClickListener {
    public final TopicPostDetail detail;
    public final JSONObject post;
    public final PollView pollView;
    public final int optionId;

    /**
     * A one-element array, so the flag is mutable and can be shared: every listener built with the
     * same array stops voting once any one of them fires.
     */
    public final boolean[] voted;
    public VoteClickListener(TopicPostDetail detail, boolean[] voted, int optionId, JSONObject post, PollView pollView) {
        this.detail = detail;
        this.voted = voted;
        this.optionId = optionId;
        this.post = post;
        this.pollView = pollView;
    }

    @Override
    public final void onClick(View view) {
        int optionId = this.optionId;
        boolean[] voted = this.voted;
        if (voted[0]) {
            return;
        }
        // The flag and the disabled view are set before the request is built, so a second tap is
        // ignored while the first is still pending.
        voted[0] = true;
        view.setEnabled(false);
        TopicPostDetail detail = this.detail;
        ForumClient forumClient = detail.forumClient;
        long postId = detail.postId;
        PollCallback pollCallback = new PollCallback(detail, this.post, this.pollView, (byte) 0);
        // The cast and client lookup sit outside the try, so only exceptions raised while building
        // or sending the request reach deliverError, with the exception message appended to a
        // fixed prefix.
        ApiClient apiClient = ((SailboatApi) forumClient.apiHolder).client;
        try {
            okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
            formBuilder.add("action", "vote_poll");
            formBuilder.add("post_id", String.valueOf(postId));
            formBuilder.add("option_id", String.valueOf(optionId));
            formBuilder.add("timestamp", ApiClient.encodedTimestamp());
            okhttp3.FormBody body = formBuilder.build();
            String url = ApiClient.baseUrl;
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(url);
            requestBuilder.method("POST", body);
            okhttp3.Request request = requestBuilder.build();
            okhttp3.OkHttpClient httpClient = apiClient.client;
            apiClient.requestData(httpClient.newCall(request), pollCallback);
            return;
        } catch (Exception e) {
            apiClient.deliverError(pollCallback, "投票失败：" + e.getMessage());
            return;
        }
    }
}
