/*
 * Handles the result of saving a favorite from a folder-picker bottom sheet. If the activity is
 * still alive, it clears the shared busy flag and re-enables the three buttons and every folder
 * row. On success it passes the returned JSON to the onSaved consumer and dismisses the sheet; on
 * failure it shows an error toast. The busy array is a one-element box shared with whoever started
 * the request, so clearing index 0 lets it accept the next tap.
 */
package app.community.feed;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.sheet.BottomSheetDialog;
import app.ui3.FolderViews;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import java.util.function.Consumer;

import org.json.JSONObject;

import app.widget.ActionButton;
import app.adapter.ActivityHolder;
import app.base.BaseActivity;

public final class FavoriteResultHandler implements ResultCallback {
    public final BaseActivity context;
    public final boolean[] busy;
    public final ActionButton primaryButton;
    public final ActionButton secondaryButton;
    public final ActionButton cancelButton;
    public final LinearLayout container;
    public final Consumer onSaved;
    public final Long favoriteId;
    public final BottomSheetDialog dialog;

    public FavoriteResultHandler(BaseActivity context, boolean[] busy, ActionButton createButton, ActionButton doneButton, ActionButton cancelButton, LinearLayout folderList, Consumer onSaved, Long favoriteId, BottomSheetDialog dialog) {
        this.context = context;
        this.busy = busy;
        this.primaryButton = createButton;
        this.secondaryButton = doneButton;
        this.cancelButton = cancelButton;
        this.container = folderList;
        this.onSaved = onSaved;
        this.favoriteId = favoriteId;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(UploadResult result) {
        BaseActivity activity = this.context;
        // When the activity is gone nothing is touched, so the busy flag and the disabled views
        // stay as they were.
        if (!FolderViews.isAlive(activity)) {
            return;
        }
        this.busy[0] = false;
        FolderViews.setEnabledWithAlpha(this.primaryButton, true);
        FolderViews.setEnabledWithAlpha(this.secondaryButton, true);
        FolderViews.setEnabledWithAlpha(this.cancelButton, true);
        // Restores the cancel button label, which may have been changed while the request ran.
        this.cancelButton.setText("取消");
        for (int index = 0; index < this.container.getChildCount(); index++) {
            FolderViews.setEnabledWithAlpha(this.container.getChildAt(index), true);
        }
        if (result.isSuccess() && result.data != null) {
            JSONObject payload = (JSONObject) result.data;
            this.onSaved.accept(payload);
            // A negative favoriteId selects the unfavorite message and any other value selects the
            // saved message; for example, -1 gives the unfavorite text.
            Toast.makeText(activity, (this.favoriteId < 0L ? "已取消收藏" : "已保存到收藏夹"), 0).show();
            // The sheet is dismissed only on success, so after a failure the user can pick again
            // in the same sheet.
            this.dialog.dismiss();
            return;
        }
        String error = result.error;
        // Falls back to a generic retry message when the result carries no error text.
        Toast.makeText(activity, TextUtils.isEmpty(error) ? "保存失败，请重试" : error, 0).show();
    }
}
