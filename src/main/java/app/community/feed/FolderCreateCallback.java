/*
 * Handles the server reply to a favorite-folder create or rename started by
 * FolderSaveClickListener. It shares the one-element busy array and the same views with that
 * listener. On every reply while the activity is alive, it clears busy and re-enables the form. It
 * then either closes the dialog and hands over the folder object, or shows an error on the name
 * field.
 */
package app.community.feed;

import app.sheet.ActionSheetDialog;
import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.function.Consumer;

import org.json.JSONObject;

import app.widget.ActionButton;
import app.ui3.FolderViews;
import app.upload.ResultCallback;
import app.upload.UploadResult;

public final class FolderCreateCallback implements ResultCallback {
    public final Activity activity;
    public final boolean[] busy;
    public final ActionButton saveButton;
    public final ActionButton footerView;
    public final EditText nameField;
    public final long folderId;
    public final ActionSheetDialog dialog;
    public final Consumer onCreated;

    public FolderCreateCallback(long folderId, ActionButton saveButton, ActionButton footerView, ActionSheetDialog dialog, Activity activity, EditText nameField, Consumer onCreated, boolean[] busy) {
        this.activity = activity;
        this.busy = busy;
        this.saveButton = saveButton;
        this.footerView = footerView;
        this.nameField = nameField;
        this.folderId = folderId;
        this.dialog = dialog;
        this.onCreated = onCreated;
    }

    @Override
    public final void onResult(UploadResult result) {
        // Replies that arrive after the activity is gone are dropped without touching its views or
        // the busy flag.
        if (!FolderViews.isAlive(this.activity)) {
            return;
        }
        this.busy[0] = false;
        FolderViews.setEnabledWithAlpha(this.saveButton, true);
        FolderViews.setEnabledWithAlpha(this.footerView, true);
        this.nameField.setEnabled(true);
        // The button label returns to one of two texts, chosen by whether a folderId above 0 marks
        // a rename.
        this.saveButton.setText(this.folderId > 0 ? "\u4fdd\u5b58" : "\u521b\u5efa");
        if (result.isSuccess() && result.data != null) {
            this.dialog.dismiss();
            // result.data is cast to JSONObject. optJSONObject gives null when the reply has no
            // folder object, and that null is passed on to onCreated.
            this.onCreated.accept(((JSONObject) result.data).optJSONObject("folder"));
            return;
        }
        // An empty error from the result falls back to a fixed message.
        this.nameField.setError(TextUtils.isEmpty(result.error) ? "\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5" : result.error);
    }
}
