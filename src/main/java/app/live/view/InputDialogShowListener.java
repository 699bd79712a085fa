/*
 * When the comment sheet is shown, posts a TaskDispatchRunnable (type 14) to the sheet's edit
 * text, so that work runs on a later pass of the UI message queue rather than inside the show
 * callback.
 */
package app.live.view;

import android.content.DialogInterface;

import app.comment.CommentViews;

import app.dispatch2.TaskDispatchRunnable;

import app.emoji2.StickerEditText;

/** 输入对话框显示监听器 */
public final class InputDialogShowListener implements DialogInterface.OnShowListener {
    public final DiscussionView discussion;
    public final CommentViews dialog;

    public InputDialogShowListener(DiscussionView discussion, CommentViews dialog) {
        this.discussion = discussion;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        ((StickerEditText) dialog.editText)
                .post(new TaskDispatchRunnable(discussion, dialog, (byte) 14));
    }
}
