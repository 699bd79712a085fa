/*
 * Carries an owner and a value into run, which casts both according to kind. Kind 1 treats them as
 * the crop screen and the cropped file. Every other kind treats them as the picker adapter and an
 * image uri string. Both branches return early when the screen is finishing or destroyed, so a
 * late result never touches a closing screen.
 */
package app.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.imagepicker.item.PickerAdapter;

import com.talverex.ui.waterui.activity.imagepicker.WuiAvatarCropActivity;
import com.talverex.ui.waterui.activity.imagepicker.WuiImagePickerActivity;

import java.io.File;

// UI-thread follow-ups of the picker's background work; kind selects which one run() does.
public final class PickerTask implements Runnable {
   public final byte kind;
   public final Object owner;
   public final Object value;

   public PickerTask(Object owner, Object value, byte kind) {
      this.kind = kind;
      this.owner = owner;
      this.value = value;
   }

   @Override
   public void run() {
      switch (kind) {
         case 1: {
            // The crop finished: the file's uri is the screen's result, null means it failed.
            WuiAvatarCropActivity activity = (WuiAvatarCropActivity) owner;
            File file = (File) value;
            if (activity.isFinishing() || activity.isDestroyed()) {
               return;
            }
            // The progress bar is hidden before the null check, so a failed crop also stops the
            // spinner.
            if (activity.progressBar != null) {
               activity.progressBar.setVisibility(View.GONE);
            }
            if (file == null) {
               // On failure a short toast is shown, and the screen stays open with no result set.
               Toast.makeText(activity, "\u88c1\u526a\u5931\u8d25", 0).show();
               return;
            }
            Intent data = new Intent();
            data.setData(Uri.fromFile(file));
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
            return;
         }
         default: {
            // A motion-photo check finished: the cells showing that image rebind.
            PickerAdapter adapter = (PickerAdapter) owner;
            String key = (String) value;
            WuiImagePickerActivity activity = (WuiImagePickerActivity) adapter.host;
            if (activity.isFinishing() || activity.isDestroyed() || activity.imageAdapter == null) {
               return;
            }
            // Every matching position is notified, not just the first. For example, a uri string
            // at positions 2 and 5 sends two payload notifications.
            for (int position = 0; position < activity.filteredImages.size(); position++) {
               if (activity.filteredImages.get(position).uri.toString().equals(key)) {
                  activity.imageAdapter.notifyPayloadChanged(position, "motion_photo");
               }
            }
            return;
         }
      }
   }
}
