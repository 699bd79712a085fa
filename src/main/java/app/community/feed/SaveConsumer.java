/*
 * Takes the folder id chosen in a favorites sheet and sends one save or remove request for the
 * post through ForumClient. The shared handled flag and the dialog's showing state turn every
 * later call into a no-op. All buttons and folder rows are disabled before sending, and
 * FavoriteResultHandler receives the views, the flag, the dialog and the unclamped value.
 */
package app.community.feed;

import android.widget.LinearLayout;

import app.sheet.SheetDialog;
import app.ui3.FolderViews;
import app.upload.ForumClient;
import app.base.BaseActivity;
import app.widget.ActionButton;

import java.util.function.Consumer;

/**
 * Handles a chosen folder id by locking the sheet and starting the favorite save or removal request.
 */
public final class SaveConsumer implements Consumer {
    public final boolean[] handled;
    public final SheetDialog dialog;
    public final ActionButton saveButton;
    public final ActionButton cancelButton;
    public final ActionButton statusView;
    public final LinearLayout container;
    public final long postId;
    public final BaseActivity postModel;
    public final Consumer onSaved;

    public SaveConsumer(boolean[] handled, SheetDialog dialog,
                        ActionButton saveButton, ActionButton cancelButton,
                        ActionButton statusView, LinearLayout container,
                        long postId, BaseActivity postModel, Consumer onSaved) {
        this.handled = handled;
        this.dialog = dialog;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.statusView = statusView;
        this.container = container;
        this.postId = postId;
        this.postModel = postModel;
        this.onSaved = onSaved;
    }

    @Override
    public final void accept(Object argument) {
        // The argument must be a Long, or the cast fails.
        Long longValue = (Long) argument;
        if (handled[0] || !dialog.showing) return;
        // Set before the request so that any further call returns early.
        handled[0] = true;
        FolderViews.setEnabledWithAlpha(saveButton, false);
        FolderViews.setEnabledWithAlpha(cancelButton, false);
        FolderViews.setEnabledWithAlpha(statusView, false);
        statusView.setText("正在保存…");
        for (int i = 0; i < container.getChildCount(); i++) {
            FolderViews.setEnabledWithAlpha(container.getChildAt(i), false);
        }
        ForumClient client = ForumClient.getInstance();
        // A negative value means remove and sends folder id 0: -1 gives ("remove", 0), while 42
        // gives ("save", 42).
        long id = Math.max(0, longValue);
        String op = longValue < 0 ? "remove" : "save";
        FavoriteResultHandler handler = new FavoriteResultHandler(
                postModel, handled, saveButton, cancelButton, statusView,
                container, onSaved, longValue, dialog);
        client.favoritePost(postId, id, handler, op);
    }
}
