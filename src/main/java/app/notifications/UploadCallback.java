/*
 * Handles the result of an image upload made for a reply. It acts only while the view is neither
 * destroyed nor finishing and the reply dialog is still the one that started the upload. A failure
 * ends the sending state and shows a toast. A success posts the reply with the uploaded images,
 * and the reply result goes to a ResultDispatcher.
 */
package app.notifications;

import android.widget.Toast;

import app.base.BaseActivity;
import kotlin.collections.EmptyList;
import app.comment.CommentViews;
import app.text.Strings;
import app.upload.ForumClient;
import app.upload.ResultCallback;
import app.upload.SailboatApi;
import app.upload.UploadResult;

import java.util.List;

public final class UploadCallback implements ResultCallback {
    public final NotificationsView view;
    public final CommentViews dialog;
    public final NotificationItem $request;
    public final long $uid;
    public final String $content;

    public UploadCallback(NotificationsView view, CommentViews dialog, NotificationItem request, long uid, String content) {
        this.view = view;
        this.dialog = dialog;
        this.$request = request;
        this.$uid = uid;
        this.$content = content;
    }

    @Override
    public final void onResult(UploadResult imageResult) {
        NotificationsView notificationsView = this.view;
        if (!notificationsView.isDestroyedOrFinishing()) {
            CommentViews replyDialog = notificationsView.replyDialog;
            CommentViews dialog = this.dialog;
            // Identity check: if another dialog is open now, the result is dropped.
            if (replyDialog == dialog) {
                if (!imageResult.isSuccess()) {
                    notificationsView.replySending = false;
                    notificationsView.updateReplyDialogState(dialog);
                    BaseActivity activity = notificationsView.activity;
                    String error = imageResult.error;
                    // A null error becomes empty, so the blank check below picks the fixed
                    // fallback text.
                    if (error == null) {
                        error = "";
                    }
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity,
                            Strings.isBlank(error) ? "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25" : error, 0).show();
                    return;
                }
                List data = (List) imageResult.data;
                EmptyList emptyList = EmptyList.INSTANCE;
                // A null data list becomes an empty list, so the reply is still sent without
                // images.
                List images = data == null ? emptyList : data;
                ForumClient forumClient = ForumClient.getInstance();
                long topicId = $request.targetPostId;
                Long postId = $uid;
                // Kind 1 selects the dispatcher branch that receives this reply's result, bound to
                // the same view and dialog.
                ResultDispatcher replyCallback = new ResultDispatcher(notificationsView, dialog, (byte) 1);
                ((SailboatApi) forumClient.apiHolder).replyToPost(topicId, postId, this.$content, images, emptyList,
                        false, false, replyCallback);
            }
        }
    }
}
