/*
 * Dispatches a click by actionType, and each branch reads the five stored objects as different
 * types. Type 0 saves an equipment share bitmap on a background thread. Any other type opens a
 * full-screen image viewer from a discussion image layout.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import app.discussion.image.DiscussionImageLayout;
import app.discussion.image.SizedImageView;
import app.media.ImageViewerLauncher;
import app.sheet.BottomSheetDialog;

import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.util.ArrayList;

public final class ShareClickListener implements View.OnClickListener {
    public final byte actionType;
    public final Object data;
    public final Object extra;
    public final KeyEvent.Callback owner;
    public final Object payload;
    public final View view;

    /**
     * Arguments follow the field order except that the type byte comes last.
     */
    public ShareClickListener(KeyEvent.Callback owner, Object data, View view, Object extra, Object payload, byte b) {
        this.actionType = b;
        this.owner = owner;
        this.data = data;
        this.view = view;
        this.extra = extra;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte type = this.actionType;
        Object payload = this.payload;
        Object extra = this.extra;
        View anchor = this.view;
        Object data = this.data;
        KeyEvent.Callback owner = this.owner;
        switch (type) {
            case 0:
                MyEquipmentActivity myEquipmentActivity = (MyEquipmentActivity) owner;
                AppCompatButton saveButton = (AppCompatButton) data;
                AppCompatButton otherButton = (AppCompatButton) anchor;
                Bitmap bitmap = (Bitmap) extra;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) payload;
                Object tag = MyEquipmentActivity.TAG;
                // Both buttons are disabled and the save button relabelled before the thread
                // starts, so a second tap cannot start another save. The runnable receives both
                // buttons along with the bitmap and the sheet.
                saveButton.setEnabled(false);
                otherButton.setEnabled(false);
                saveButton.setText("正在保存…");
                new Thread(new MediaTaskRunnable(myEquipmentActivity, bitmap, bottomSheetDialog, saveButton, otherButton, (byte) 0), "equipment-share-save").start();
                return;
            default:
                DiscussionImageLayout discussionImageLayout = (DiscussionImageLayout) owner;
                // The viewer needs an Activity found from the layout's context; when none is found
                // the click does nothing.
                Activity findActivity = DiscussionImageLayout.findActivity(discussionImageLayout.getContext());
                if (findActivity != null) {
                    PathInterpolator interpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                    // Opens at index 0 with the clicked SizedImageView as anchor, passing the
                    // three lists, the layout's corner radius and its wallpaper mode.
                    ImageViewerLauncher.launchImageViewer(findActivity, (ArrayList) data, 0, (SizedImageView) anchor, (ArrayList) extra, discussionImageLayout.getCornerRadiusDp(), (ArrayList) payload, discussionImageLayout.wallpaperMode, 512);
                    return;
                }
                return;
        }
    }
}
