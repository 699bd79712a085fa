package app.upload;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;

import java.util.List;
import java.util.Objects;

/**
 * Requests of the post detail, the live room and the home banners, on the shared ApiClient core.
 * Like the other helpers, setup failures are reported through the callback instead of being
 * thrown. ApiClient2, the helper that ForumClient builds, extends it, so the screens that read a
 * ForumClient helper as a SailboatApi get one.
 */
public class SailboatApi extends ApiHolder {
    // the same core, under the name the notification screens read it by
    public final ApiClient apiClient;

    public SailboatApi(ApiClient client) {
        super(client);
        this.apiClient = client;
    }

    private static HttpUrl.Builder actionUrl(String action) {
        HttpUrl url = null;
        try {
            HttpUrl.Builder parser = new HttpUrl.Builder();
            parser.parse$okhttp(null, ApiClient.baseUrl);
            url = parser.build();
        } catch (IllegalArgumentException e) {
            // an unparsable URL leaves url null
        }
        Objects.requireNonNull(url);
        HttpUrl.Builder builder = url.newBuilder();
        builder.addQueryParameter("action", action);
        return builder;
    }

    /**
     * One post. A page below 1 (the post detail passes -1) asks for the post alone, without a page
     * of its replies.
     */
    public void fetchPost(long postId, int page, ResultCallback callback) {
        try {
            HttpUrl.Builder builder = actionUrl("post_detail");
            builder.addQueryParameter("post_id", String.valueOf(postId));
            if (page >= 1) {
                builder.addQueryParameter("page", String.valueOf(page));
            }
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            Request request = requestBuilder.build();
            OkHttpClient httpClient = client.client;
            client.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            client.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Replies to a post, or to one of its replies when parentId is set. images are the uploaded
     * file names and imageInfo what the picker gave for them; both go as JSON arrays. A forwarded
     * reply goes to the replier's followers too; alsoComment keeps it as a comment as well.
     */
    public void replyToPost(long postId, Long parentId, String content, List images, List imageInfo,
            boolean forward, boolean alsoComment, ResultCallback callback) {
        try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "reply_post");
            form.add("post_id", String.valueOf(postId));
            if (parentId != null) {
                form.add("parent_id", String.valueOf(parentId));
            }
            form.add("content", content == null ? "" : content);
            form.add("images", new JSONArray(images == null ? java.util.Collections.emptyList() : images).toString());
            form.add("image_info", new JSONArray(imageInfo == null ? java.util.Collections.emptyList() : imageInfo).toString());
            form.add("forward", forward ? "1" : "0");
            form.add("also_comment", alsoComment ? "1" : "0");
            form.add("timestamp", ApiClient.encodedTimestamp());
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(ApiClient.baseUrl);
            requestBuilder.method("POST", form.build());
            Request request = requestBuilder.build();
            client.requestData(client.client.newCall(request), callback);
        } catch (Exception e) {
            client.deliverError(callback, "\u8bc4\u8bba\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * The live room (action live_room) or its comments after afterId (live_room_comments). The
     * call is returned so that the room can cancel a poll still in flight.
     */
    public Call loadRoomMessages(long roomId, long afterId, ResultCallback callback, String action) {
        Call call = null;
        try {
            HttpUrl.Builder builder = actionUrl(action);
            builder.addQueryParameter("room_id", String.valueOf(roomId));
            if (afterId > 0) {
                builder.addQueryParameter("after_id", String.valueOf(afterId));
            }
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            call = client.client.newCall(requestBuilder.build());
            client.requestData(call, callback);
        } catch (Exception e) {
            client.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
        return call;
    }

    /**
     * The banners of one slot, named by its action (promotion_banners, activity_banners).
     */
    public void loadBanners(ResultCallback callback, String action) {
        try {
            HttpUrl.Builder builder = actionUrl(action);
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            client.requestData(client.quickClient.newCall(requestBuilder.build()), callback);
        } catch (Exception e) {
            client.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }
}
