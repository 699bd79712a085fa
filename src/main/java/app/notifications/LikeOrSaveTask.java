/*
 * A Runnable that reports the outcome of a finished operation to the UI, by kind. Kind 0 passes a
 * liked value from the response to a callback, or, when the upload failed, shows a toast and
 * passes null. Kind 1 shows a toast and dismisses the dialog on success, or resets and re-enables
 * the buttons and shows a toast on failure. run casts each field back to the type its constructor
 * stored for that kind.
 */
package app.notifications;

import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.sheet.BottomSheetDialog;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;

import org.json.JSONObject;

/**
 * One Runnable serves two jobs, chosen by kind. Kind 0 holds an NotificationsView, an upload result, a
 * response body and a callback. Kind 1 holds a MyEquipmentActivity, a dialog, an add button and a
 * cancel button.
 */
public final class LikeOrSaveTask implements Runnable {
   public final byte kind;
   /**
    * Typed as KeyEvent.Callback so that either kind's owner fits one field, and run casts it back
    * by kind.
    */
   public final KeyEvent.Callback owner;
   public final Object resultOrDialog;
   public final Object bodyOrButton;
   public final Object callbackOrButton;
   /**
    * For kind 0 this is the fallback liked value; for kind 1 it is whether the save succeeded.
    */
   public final boolean likedOrSaved;

   public LikeOrSaveTask(NotificationsView receiver, UploadResult upload, JSONObject object, kotlin.jvm.functions.Function1 callback, boolean liked) {
      this.kind = 0;
      this.owner = receiver;
      this.resultOrDialog = upload;
      this.bodyOrButton = object;
      this.callbackOrButton = callback;
      this.likedOrSaved = liked;
   }

   public LikeOrSaveTask(MyEquipmentActivity receiver, boolean success, BottomSheetDialog dialog, AppCompatButton addBtn, AppCompatButton cancelBtn) {
      this.kind = 1;
      this.owner = receiver;
      this.likedOrSaved = success;
      this.resultOrDialog = dialog;
      this.bodyOrButton = addBtn;
      this.callbackOrButton = cancelBtn;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      Object callbackOrButton = this.callbackOrButton;
      Object bodyOrButton = this.bodyOrButton;
      Object resultOrDialog = this.resultOrDialog;
      boolean likedOrSaved = this.likedOrSaved;
      KeyEvent.Callback owner = this.owner;
      switch (kind) {
         case 0:
            NotificationsView saver = (NotificationsView) owner;
            UploadResult uploadResult = (UploadResult) resultOrDialog;
            JSONObject object = (JSONObject) bodyOrButton;
            kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) callbackOrButton;
            // Once isDestroyedOrFinishing is true, nothing runs, not even the callback.
            if (saver.isDestroyedOrFinishing()) return;
            if (uploadResult.isSuccess() && object != null) {
               // optBoolean falls back to likedOrSaved when is_liked is missing or cannot be read
               // as a boolean. For example, a body without that key yields the captured value.
               callback.invoke(object.optBoolean("is_liked", likedOrSaved));
            } else {
               String error = uploadResult.error;
               // A null error becomes empty, so the blank check picks the fixed fallback text,
               // while a non-blank error is shown as it is.
               if (error == null) {
                  error = "";
               }
               // A duration of 0 is Toast.LENGTH_SHORT.
               Toast.makeText(saver.activity, kotlin.text.StringsKt.isBlank(error) ? "点赞失败" : error, 0).show();
               // The callback still gets exactly one call on this path, with null.
               callback.invoke(null);
            }
            break;
         case 1:
            MyEquipmentActivity equipmentActivity = (MyEquipmentActivity) owner;
            BottomSheetDialog dialog = (BottomSheetDialog) resultOrDialog;
            AppCompatButton addButton = (AppCompatButton) bodyOrButton;
            AppCompatButton cancelButton = (AppCompatButton) callbackOrButton;
            Object companion = MyEquipmentActivity.Companion;
            boolean success = likedOrSaved;

            if (success) {
               Toast.makeText(equipmentActivity, "\u5df2\u4fdd\u5b58\u5230\u76f8\u518c", 0).show();
               dialog.dismiss();
            } else {
                // On failure the button text is reset and both buttons are enabled again, so they
                // can be pressed again.
                addButton.setText("\u4fdd\u5b58\u5230\u76f8\u518c");
                addButton.setEnabled(true);
                cancelButton.setEnabled(true);
                Toast.makeText(equipmentActivity, "\u4fdd\u5b58\u5931\u8d25\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5", 0).show();
            }
            break;
      }
   }
}
