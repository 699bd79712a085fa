/*
 * Handles two kinds of server replies for the topic publish screen, chosen by `mode`. Mode 0 takes
 * a board's cover image and applies it only if the reply belongs to the board still selected and
 * no cover has been set yet. Any other mode handles the publish reply itself: it ignores stale
 * requests, reports errors, picks a success message, then resets the form and draft state and
 * closes the screen with a success result.
 */
package app.community.publish;

import android.text.TextUtils;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import org.json.JSONObject;

public final class PublishResultCallback implements ResultCallback {
    public final byte mode;
    public final TopicPublish publish;
    /**
     * In mode 0 this is a board id compared with `selectedBoardId`; otherwise it is passed to
     * `isCurrentRequest`.
     */
    public final int topicId;

    public PublishResultCallback(TopicPublish publish, int topicId, byte mode) {
        this.mode = mode;
        this.publish = publish;
        this.topicId = topicId;
    }

    @Override
    public final void onResult(UploadResult result) {
        byte mode = this.mode;
        int topicId = this.topicId;
        TopicPublish publish = this.publish;
        switch (mode) {
            case 0: {
                // Use the board cover unless a cover was already chosen
                if (result.isSuccess() && result.data != null && publish.selectedBoardId == topicId) {
                    JSONObject board = ((JSONObject) result.data).optJSONObject("board");
                    if (board != null) {
                        // Tries `cover`, then `cover_url`, then `cover_image`, taking the first
                        // non-blank trimmed value.
                        String cover = board.optString("cover", "").trim();
                        if (TextUtils.isEmpty(cover)) cover = board.optString("cover_url", "").trim();
                        if (TextUtils.isEmpty(cover)) cover = board.optString("cover_image", "").trim();
                        if (!TextUtils.isEmpty(cover) && TextUtils.isEmpty(publish.coverUrl) && publish.selectedBoardId == topicId) {
                            publish.applyCover(cover);
                        }
                    }
                }
                break;
            }
            default:
                // Replies to a request that is no longer current are dropped, so the loading state
                // is left alone.
                if (publish.isCurrentRequest(topicId)) {
                    publish.dismissLoading();
                    if (!result.isSuccess()) {
                        android.widget.Toast.makeText(publish, result.error, 0).show();
                        break;
                    }
                    JSONObject data = (JSONObject) result.data;
                    boolean reviewRequired = data != null && (data.optBoolean("review_required", false) || "pending_manual_review".equals(data.optString("review_status")));
                    String msg;
                    // Message priority: edit, then pending review, then score, article, question,
                    // and finally the generic text.
                    if (publish.editId > 0L) {
                        msg = "编辑成功";
                    } else if (reviewRequired) {
                        msg = "视频已提交审核，审核通过后将公开显示";
                    } else if (publish.scorePost) {
                        msg = "评分发布成功";
                    } else if (publish.articlePost) {
                        msg = "文章发布成功";
                    } else if (publish.questionPost) {
                        msg = "问题发布成功";
                    } else {
                        msg = "发布成功";
                    }
                    // A non-empty `msg` from the server overrides the local text.
                    String finalMsg = data != null ? data.optString("msg", msg) : msg;
                    if (TextUtils.isEmpty(finalMsg)) finalMsg = msg;
                    // Duration 1 (long) is used when the post awaits review, 0 (short) otherwise.
                    android.widget.Toast.makeText(publish, finalMsg, reviewRequired ? 1 : 0).show();
                    publish.published = true;
                    // A dirty draft is saved before the fields are cleared below.
                    if (publish.draftDirty) {
                        publish.draftStore.save(publish.draftKey, publish.draftBody);
                        publish.draftDirty = false;
                    }
                    if (publish.contentInput != null) {
                        publish.contentInput.setText("");
                    }
                    publish.pendingBoards.clear();
                    publish.pendingTags.clear();
                    publish.pendingFiles.clear();
                    publish.resetForm();
                    publish.clearDraftState();
                    // -1 is `Activity.RESULT_OK`.
                    publish.setResult(-1);
                    publish.finish();
                }
                break;
        }
    }
}
