/*
 * Handles the two buttons of the avatar crop screen: kind 0 starts cropping the loaded bitmap, and
 * any other kind closes the screen. The crop itself is handed to the activity's executor as a
 * DispatchTask3. cropInitialized is set before the task is queued, so repeated taps start only one
 * task.
 */
package app.dispatch2;

import app.notifications.DispatchTask3;
import app.largetitle.DialogButtonModel;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.talverex.ui.waterui.activity.imagepicker.WuiAvatarCropActivity;

public final class AvatarCropClickListener implements View.OnClickListener {

    public final byte kind;
    public final WuiAvatarCropActivity activity;

    public AvatarCropClickListener(WuiAvatarCropActivity activity, byte kind) {
        this.kind     = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        WuiAvatarCropActivity activity = this.activity;
        switch (kind) {
            case 0:
                int i = WuiAvatarCropActivity.INITIAL_STATE;
                // Nothing happens while a crop is already started or when there is no bitmap.
                if (activity.cropInitialized || activity.bitmap == null) {
                    return;
                }
                RectF rect = activity.cropView.getNormalizedCropRect();
                // An empty normalized rectangle, such as one with zero width, has no area to crop.
                if (rect.isEmpty()) {
                    return;
                }
                activity.cropInitialized = true;
                // The crop view and confirm item are disabled and the progress bar is shown before
                // the background work begins.
                activity.cropView.setEnabled(false);
                DialogButtonModel model = activity.confirmItem;
                model.setVisible(false);
                model.setText("处理中");
                activity.progressBar.setVisibility(View.VISIBLE);
                Bitmap bitmap = activity.bitmap;
                activity.executor.execute(new DispatchTask3(activity, bitmap, rect, (byte) 25));
                break;
            default:
                int j = WuiAvatarCropActivity.INITIAL_STATE;
                activity.finish();
        }
    }
}
