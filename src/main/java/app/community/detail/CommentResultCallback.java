/*
 * Finishes two kinds of upload request by branching on mode, which only the constructors set: mode
 * 0 ends a comment or answer submission on a TopicPostDetail page, and any other mode ends a
 * version-submission check on an AppDetailView. The three shared fields carry different things per
 * mode. target is the page or view, appId is the post serial or the draft server id, and extra is
 * the parent comment id or the allow key. onResult unpacks them with casts, so the field contents
 * must match the constructor that set mode.
 */
package app.community.detail;

import app.appversions.AppDetailView;
import app.community.widget.ImagePickerView;
import app.ui2.DialogUtil;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;

import org.json.JSONObject;

public final class CommentResultCallback implements ResultCallback {
    /**
     * Typed as KeyEvent.Callback so either a TopicPostDetail or an AppDetailView fits; onResult
     * casts it back according to mode.
     */
    public final KeyEvent.Callback target;
    public final long appId;
    public final Object extra;
    public final byte mode;

    public CommentResultCallback(TopicPostDetail detail, long serial,
                                 Long parentCommentId) {
        // Mode 0 makes onResult cast target to TopicPostDetail and extra to Long, which may be
        // null for a top-level submission.
        this.mode = 0;
        this.target = detail;
        this.appId = serial;
        this.extra = parentCommentId;
    }

    public CommentResultCallback(AppDetailView view, String allowKey,
                                 long draftServer) {
        // Mode 1 reaches the default branch, which casts extra to String; the argument order
        // differs from the other constructor, with the id last.
        this.mode = 1;
        this.target = view;
        this.extra = allowKey;
        this.appId = draftServer;
    }

    @Override
    public final void onResult(UploadResult result) {
        switch (mode) {
            case 0:
                TopicPostDetail detail = (TopicPostDetail) target;
                long serial = appId;
                Long parentCommentId = (Long) extra;
                // These resets run before the post check below, so the submitting flag, the dialog
                // input and the progress dialog are restored even when the result belongs to
                // another post or the page is destroyed.
                detail.commentSubmitting = false;
                if (detail.commentDialog != null)
                    detail.commentDialog.setInputEnabled(true);
                DialogUtil.dismissSafely(detail.progressDialog);
                detail.progressDialog = null;
                // A result for a post the page no longer shows, or for a destroyed page, gets no
                // toast and leaves the draft and the lists alone.
                if (serial == detail.postId && !detail.isDestroyed()) {
                    if (!result.isSuccess()) {
                        Toast.makeText(detail, result.error,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        JSONObject payload = (JSONObject) result.data;
                        String msg;
                        if (payload == null) {
                            // The fallback text depends on answer mode with no parent comment
                            // versus every other case, so a reply to a comment takes the second
                            // string even in answer mode.
                            msg = detail.answerMode && parentCommentId == null
                                    ? "\u56de\u7b54\u6210\u529f"
                                    : "\u56de\u590d\u6210\u529f";
                        } else {
                            String fallback = detail.answerMode && parentCommentId == null
                                    ? "\u56de\u7b54\u6210\u529f"
                                    : "\u56de\u590d\u6210\u529f";
                            // A server msg wins; the fallback is used only when the key is absent.
                            msg = payload.optString("msg", fallback);
                        }
                        Toast.makeText(detail, msg, Toast.LENGTH_SHORT).show();
                        if (detail.commentDialog != null) {
                            if (detail.commentDialog.inputEditText != null)
                                detail.commentDialog.inputEditText.setText("");
                            detail.commentDialog.mentionedUsers.clear();
                        }
                        if (detail.commentDialog != null
                                && detail.commentDialog.layoutHolder != null)
                            ((ImagePickerView) detail.commentDialog.layoutHolder.imagePicker).clearImages();
                        // Both pending fields are dropped only on success; a failure keeps them,
                        // and the input text, for another try.
                        detail.pendingDraft = null;
                        detail.pendingReply = null;
                        detail.reloadComments();
                        if (detail.commentDialog != null
                                && detail.commentDialog.dialog != null
                                && detail.commentDialog.dialog.showing) {
                            // The keyboard is hidden and focus cleared before dismissing, and only
                            // while the dialog is showing.
                            detail.commentDialog.hideKeyboard(detail.commentDialog.inputEditText);
                            if (detail.commentDialog.inputEditText != null)
                                detail.commentDialog.inputEditText.clearFocus();
                            detail.commentDialog.dialog.dismiss();
                        }
                        // optBoolean defaults to true here, so the refresh is skipped only when
                        // the server sends comment_created as false; a null payload also
                        // refreshes.
                        if (payload == null
                                || payload.optBoolean("comment_created", true)) {
                            // In replies mode only an open replies sheet for a comment id above
                            // zero reloads from page 1; otherwise the main list reloads page 1.
                            if (detail.isRepliesMode()) {
                                CommentRepliesSheet replySheetView = detail.repliesSheet;
                                if (replySheetView != null
                                        && replySheetView.isShowing()
                                        && replySheetView.commentId > 0)
                                    replySheetView.requestReplies(1, false);
                            } else {
                                detail.loadPage(1, false);
                            }
                        }
                    }
                }
                break;
            default:
                AppDetailView view = (AppDetailView) target;
                String allowKey = (String) extra;
                long draftServer = appId;
                // fallbackColors is cleared before the allow check, so this happens even when the
                // result is then ignored.
                view.fallbackColors = null;
                Context ctx = view.activity;
                // Only a user matching allowKey sees any outcome; anyone else gets neither the
                // editor nor a toast.
                if (view.isAllowedUser(allowKey)) {
                    JSONObject payload = (JSONObject) result.data;
                    // optBoolean without a default yields false when can_submit is missing, so the
                    // editor needs success, a payload and an explicit true.
                    if (result.isSuccess() && payload != null
                            && payload.optBoolean("can_submit")) {
                        ctx.startActivity(new Intent(ctx,
                                AppEditorActivity.class)
                                .putExtra("app_id", draftServer)
                                .putExtra("app_data", payload.toString()));
                    } else {
                        // The long toast shows the server error when there is one, else a fixed
                        // message.
                        Toast.makeText(ctx,
                                result.error != null
                                        ? result.error
                                        : "\u5f53\u524d\u5e94\u7528\u6682\u4e0d\u80fd\u63d0\u4ea4\u7248\u672c",
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
}
