/*
 * Validates the folder name typed into an action sheet and starts a create or rename request. The
 * form stays locked until FolderCreateCallback unlocks it. The busy flag lives in a one-element
 * array shared with that callback, so both see and change the same value.
 */
package app.community.feed;

import app.sheet.ActionSheetDialog;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import java.util.function.Consumer;

import app.widget.ActionButton;
import app.ui3.FolderViews;
import app.upload.ApiClient2;
import app.upload.ForumClient;

public final class FolderSaveClickListener implements View.OnClickListener {
    public final Activity activity;
    public final boolean[] busy;
    public final ActionButton saveButton;
    public final ActionButton footerView;
    public final EditText nameField;
    public final long folderId;
    public final ActionSheetDialog dialog;
    public final Consumer onCreated;

    public FolderSaveClickListener(long folderId, ActionButton saveButton, ActionButton footerView, ActionSheetDialog dialog, Activity activity, EditText nameField, Consumer onCreated, boolean[] busy) {
        this.busy = busy;
        this.nameField = nameField;
        this.saveButton = saveButton;
        this.footerView = footerView;
        this.folderId = folderId;
        this.activity = activity;
        this.dialog = dialog;
        this.onCreated = onCreated;
    }

    @Override
    public final void onClick(View v) {
        // Taps while a request is in flight are ignored, which prevents duplicate submissions.
        if (this.busy[0]) {
            return;
        }
        String name = this.nameField.getText().toString().trim();
        // A name that is blank after trimming gets an error on the field and sends nothing,
        // leaving the form enabled.
        if (name.isEmpty()) {
            this.nameField.setError("\u8bf7\u8f93\u5165\u6536\u85cf\u5939\u540d\u79f0");
            return;
        }
        // All controls are locked before the request so the form cannot change until the callback
        // restores it. A folderId above 0 sends rename_favorite_folder; otherwise, for example
        // with 0, create_favorite_folder is sent. The callback receives the same busy array and
        // views.
        this.busy[0] = true;
        FolderViews.setEnabledWithAlpha(this.saveButton, false);
        FolderViews.setEnabledWithAlpha(this.footerView, false);
        this.nameField.setEnabled(false);
        this.saveButton.setText("\u6b63\u5728\u4fdd\u5b58\u2026");
        ((ApiClient2) ForumClient.getInstance().apiHolder).folderOperation(this.folderId > 0 ? "rename_favorite_folder" : "create_favorite_folder", this.folderId, name, new FolderCreateCallback(this.folderId, this.saveButton, this.footerView, this.dialog, this.activity, this.nameField, this.onCreated, this.busy));
    }
}
