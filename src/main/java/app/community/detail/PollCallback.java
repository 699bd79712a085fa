/*
 * Handles poll responses for the post detail screen in two modes, both skipping work once the
 * activity is finishing or destroyed. Mode 0 applies the poll object from the reply through
 * updatePoll. If that object is missing, it shows a toast and sends a poll_detail GET for the
 * post, whose result goes to a new PollCallback in mode 1. The default branch, which serves mode
 * 1, passes the fetched poll, or null, to updatePoll and never fetches again. That keeps the
 * fallback to a single extra request.
 */
package app.community.detail;

import android.widget.Toast;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

import java.util.Objects;

import org.json.JSONObject;

import app.poll.view.PollView;
import app.upload.ApiClient;
import app.upload.ResultCallback;
import app.upload.SailboatApi;
import app.upload.UploadResult;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class PollCallback implements ResultCallback {
    public final JSONObject pollInfo;
    public final PollView option;
    public final byte mode;
    public final TopicPostDetail detail;

    public PollCallback(TopicPostDetail detail, JSONObject pollInfo, PollView option, byte mode) {
        this.mode = mode;
        this.detail = detail;
        this.pollInfo = pollInfo;
        this.option = option;
    }

    @Override
    public final void onResult(UploadResult result) {
        switch (mode) {
            default: {
                TopicPostDetail detail = this.detail;
                // Views of an activity that is going away are not touched.
                if (detail.isFinishing() || detail.isDestroyed()) {
                    return;
                }
                JSONObject poll = result.isSuccess() && result.data != null ? ((JSONObject) result.data).optJSONObject("poll") : null;
                if (poll != null) {
                    detail.updatePoll(pollInfo, option, poll);
                    return;
                }
                // Null tells updatePoll that no poll data could be read.
                detail.updatePoll(pollInfo, option, null);
                break;
            }
            case 0: {
                TopicPostDetail detail = this.detail;
                if (detail.isFinishing() || detail.isDestroyed()) {
                    return;
                }
                if (result.isSuccess()) {
                    Object data = result.data;
                    if (data != null && ((JSONObject) data).optJSONObject("poll") != null) {
                        detail.updatePoll(pollInfo, option, ((JSONObject) data).optJSONObject("poll"));
                        return;
                    }
                }
                String errorText;
                if (result.isSuccess()) {
                    // A success without a poll object shows a fixed notice. A failure shows the
                    // server's error text.
                    errorText = "\u6b63\u5728\u66f4\u65b0\u6295\u7968\u7ed3\u679c";
                } else {
                    errorText = result.error;
                }
                Toast.makeText(detail, errorText, Toast.LENGTH_SHORT).show();
                long postId = detail.postId;
                // Mode 1 falls into the default branch, which does not issue another fetch, so the
                // chain ends after one retry.
                PollCallback callback = new PollCallback(detail, pollInfo, option, (byte) 1);
                ApiClient api = ((SailboatApi) detail.forumClient.apiHolder).client;
                try {
                    String apiUrl = ApiClient.baseUrl;
                    HttpUrl baseUrl = null;
                    try {
                        baseUrl = HttpUrl.get(apiUrl);
                    } catch (IllegalArgumentException e) {
                        // an address that does not parse leaves baseUrl null
                    }
                    // An unparsable address throws NullPointerException here. The outer catch
                    // reports it through deliverError.
                    Objects.requireNonNull(baseUrl);
                    HttpUrl.Builder query = baseUrl.newBuilder();
                    query.addQueryParameter("action", "poll_detail");
                    query.addQueryParameter("post_id", String.valueOf(postId));
                    // Every request carries the client's encoded timestamp.
                    query.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
                    HttpUrl requestUrl = query.build();
                    Request.Builder builder = new Request.Builder();
                    builder.url(requestUrl);
                    Request request = builder.build();
                    api.requestData(api.client.newCall(request), callback);
                } catch (Exception e) {
                    // Any exception while building or sending, including the null check above, is
                    // reported to the same mode 1 callback, prefixed with a fixed message.
                    api.deliverError(callback, "\u83b7\u53d6\u6295\u7968\u5931\u8d25\uff1a" + e.getMessage());
                }
                break;
            }
        }
    }
}
