/*
 * Action that starts generating the profile card image. Mode 0 first checks, on API 28 and below,
 * that external storage write permission is granted. If it is not, mode 0 launches the request
 * through the activity's resultLauncher; otherwise it calls generateCardImage(false). Any other
 * mode calls generateCardImage(true) straight away.
 */
package qrcode;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import android.os.Build;

import androidx.core.content.ContextCompat;

import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;

public final class PermissionTask implements Function0 {
   public final byte mode;
   public final QrProfileCardActivity activity;

   public PermissionTask(QrProfileCardActivity activity, byte mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0: {
         int flag = QrProfileCardActivity.DEFAULT_FLAG;
         // Up to API 28 the storage permission is requested before writing
         boolean legacyStorage = false;
         if (Build.VERSION.SDK_INT <= 28) {
            legacyStorage = true;
         }

         // A result of 0 is PERMISSION_GRANTED; on API 29 and above this check is skipped
         // entirely.
         if (legacyStorage && ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            this.activity.resultLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
         } else {
            this.activity.generateCardImage(false);
         }

         // Unit is returned because Function0 requires an object result.
         return Unit.INSTANCE;
      }
      default: {
         int flag = QrProfileCardActivity.DEFAULT_FLAG;
         this.activity.generateCardImage(true);
         return Unit.INSTANCE;
      }
      }
   }
}
