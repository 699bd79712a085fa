/*
 * Result callback that takes no action on any upload result in any mode, for requests whose
 * response needs no handling on the screen.
 */
package qrcode;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.QRCode.QrLoginActivity;

public final class NoOpCallback implements ResultCallback {
   public final byte mode;

   public NoOpCallback(byte mode) {
      this.mode = mode;
   }

   private final void ignore(UploadResult result) {
   }

   @Override
   public final void onResult(UploadResult result) {
      switch(this.mode) {
      case 0: {
         int flag = QrLoginActivity.DEFAULT_MODE;
         return;
      }
      default:
         return;
      }
   }
}
