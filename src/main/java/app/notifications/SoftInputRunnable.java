/*
 * Runnable that performs one of three reply-dialog steps chosen by classId. A value of 0 refreshes
 * the view's reply dialog state for target, and 1 asks the input method to show the keyboard for
 * the target's edit text. Any other value focuses the field and shows the keyboard, but only while
 * target is still the view's reply dialog and its sheet is showing. Keyboard calls go through the
 * activity's input_method system service and do nothing when that service is not an
 * InputMethodManager.
 */
package app.notifications;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.sheet.BottomSheetDialog;
import app.emoji2.StickerEditText;
import app.comment.CommentViews;

public final class SoftInputRunnable implements Runnable {
    /**
     * Fixed at construction. Values other than 0 and 1 reach the guarded focus branch.
     */
    public final byte classId;
    public final NotificationsView articleSaver;
    public final CommentViews target;

    public SoftInputRunnable(NotificationsView articleSaver, CommentViews target, byte b) {
        this.classId = b;
        this.articleSaver = articleSaver;
        this.target = target;
    }

    @Override
    public final void run() {
        byte b = this.classId;
        InputMethodManager inputMethodManager = null;
        CommentViews target = this.target;
        NotificationsView articleSaver = this.articleSaver;
        switch (b) {
            case 0:
                articleSaver.updateReplyDialogState(target);
                return;
            case 1:
                Object systemService = articleSaver.activity.getSystemService("input_method");
                if (systemService instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) systemService;
                }
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput((StickerEditText) target.editText, 1);
                    return;
                }
                return;
            default:
                // Keeps a delayed run from acting on a dialog that has since been replaced on the
                // view.
                if (articleSaver.replyDialog == target) {
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) target.dialog;
                    View editView = (StickerEditText) target.editText;
                    // A sheet that is not showing gets no focus request and no keyboard.
                    if (bottomSheetDialog.isShowing()) {
                        editView.requestFocus();
                        Object systemService2 = articleSaver.activity.getSystemService("input_method");
                        if (systemService2 instanceof InputMethodManager) {
                            inputMethodManager = (InputMethodManager) systemService2;
                        }
                        if (inputMethodManager != null) {
                            // Flag 1 is SHOW_IMPLICIT. It is requested after requestFocus, so the
                            // keyboard opens for this field.
                            inputMethodManager.showSoftInput(editView, 1);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
