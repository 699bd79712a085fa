/*
 * Runs one of three POST actions against ApiClient.baseUrl, chosen by mode. Each branch first
 * checks its guard. It then builds a form with an action name, target fields and the encoded
 * timestamp, and hands the call to the API client with a callback that handles the response. If
 * building or sending throws, the exception message goes to that callback through deliverError
 * instead. The meaning of enabled changes per mode: in mode 0 it selects post or reply, and in the
 * other two it holds the current state, which is sent inverted.
 */
package app.community.detail;

import app.profile.FolderUpdateCallback;

import android.widget.Toast;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.profile.favorites;

import app.base.BaseActivity;

import okhttp3.Request;
import okhttp3.FormBody;

import app.upload.ApiClient;
import app.upload.ApiClientHolder;
import app.upload.SailboatApi;

public final class PostActionTask implements Runnable {
    public final byte mode;
    public final BaseActivity target;
    /**
     * Mode 0: true deletes a post, false deletes a reply. Mode 1 and the default: the current
     * pinned or public state, which the request flips.
     */
    public final boolean enabled;
    public final long targetId;

    /**
     * Always sets mode 0, the delete action.
     */
    public PostActionTask(TopicPostDetail target, boolean enabled, long targetId) {
        this.mode = 0;
        this.target = target;
        this.enabled = enabled;
        this.targetId = targetId;
    }

    public PostActionTask(BaseActivity target, long targetId, boolean enabled, byte mode) {
        this.mode = mode;
        this.target = target;
        this.targetId = targetId;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // 0: delete a post or reply, 1: pin or unpin a reply, otherwise: change a favorite folder's visibility
        switch (mode) {
            case 0: {
                TopicPostDetail action = (TopicPostDetail) target;
                if (!action.isReady()) break;
                // A non-positive id gets a toast and sends nothing.
                if (targetId <= 0) {
                    Toast.makeText(action, "\u53c2\u6570\u9519\u8bef", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The callback gets both the open post's id and the deleted target's id, plus
                // whether the whole post was the target.
                DeletePostCallback callback = new DeletePostCallback(action, action.postId, enabled, targetId);
                ApiClient api = ((SailboatApi) action.forumClient.apiHolder).client;
                try {
                    FormBody.Builder form = new FormBody.Builder();
                    form.add("action", "delete_topic_item");
                    form.add("target_type", enabled ? "post" : "reply");
                    form.add("target_id", String.valueOf(targetId));
                    form.add("timestamp", ApiClient.encodedTimestamp());
                    FormBody body = form.build();
                    Request.Builder builder = new Request.Builder();
                    builder.url(ApiClient.baseUrl);
                    builder.method("POST", body);
                    Request request = builder.build();
                    // Delete goes through queryInfo. The other two actions go through requestData.
                    api.queryInfo(api.client.newCall(request), callback);
                } catch (Exception e) {
                    api.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
                }
                break;
            }
            case 1: {
                TopicPostDetail action = (TopicPostDetail) target;
                // Toggles the pin: enabled true (now pinned) sends "0", false sends "1".
                boolean pinned = !enabled;
                // Nothing is sent while a pin request is marked pending, when finished is set, or
                // before the post has loaded.
                if (action.pinRequested || action.finished || !action.loaded || !action.isReady()) break;
                // Set before sending, so a second run while this one is pending returns at the
                // guard above.
                action.pinRequested = true;
                long postId = action.postId;
                TogglePropertyCallback callback = new TogglePropertyCallback(action, postId, pinned, (byte) 1);
                ApiClient api = ((SailboatApi) action.forumClient.apiHolder).client;
                try {
                    FormBody.Builder form = new FormBody.Builder();
                    form.add("action", "set_pinned_comment");
                    form.add("post_id", String.valueOf(postId));
                    form.add("reply_id", String.valueOf(targetId));
                    form.add("pinned", pinned ? "1" : "0");
                    form.add("timestamp", ApiClient.encodedTimestamp());
                    FormBody body = form.build();
                    Request.Builder builder = new Request.Builder();
                    builder.url(ApiClient.baseUrl);
                    builder.method("POST", body);
                    Request request = builder.build();
                    api.requestData(api.client.newCall(request), callback);
                } catch (Exception e) {
                    api.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
                }
                break;
            }
            default: {
                favorites action = (favorites) target;
                // Set.add returns false for an id already present, so a folder already in
                // selectedIds sends nothing.
                if (action.selectedIds.add(targetId)) {
                    FolderUpdateCallback callback = new FolderUpdateCallback(action, targetId, (byte) 0);
                    ApiClient api = ((ApiClientHolder) action.repository.profileApi).client;
                    try {
                        FormBody.Builder form = new FormBody.Builder();
                        form.add("action", "set_favorite_folder_visibility");
                        form.add("folder_id", String.valueOf(targetId));
                        // Inverted: enabled true (now public) sends "0", false sends "1".
                        form.add("is_public", !enabled ? "1" : "0");
                        form.add("timestamp", ApiClient.encodedTimestamp());
                        FormBody body = form.build();
                        Request.Builder builder = new Request.Builder();
                        builder.url(ApiClient.baseUrl);
                        builder.method("POST", body);
                        Request request = builder.build();
                        api.requestData(api.client.newCall(request), callback);
                    } catch (Exception e) {
                        api.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
                    }
                }
                break;
            }
        }
    }
}
