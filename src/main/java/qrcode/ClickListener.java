package qrcode;

import kotlin.jvm.functions.Function0;

import android.view.View;

import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;

/**
 * Every mode ends in the same target.invoke(), and its return value is discarded. The modes differ
 * only in which static field is read first.
 */
public final class ClickListener implements View.OnClickListener {
   public final byte mode;
   public final Function0 target;

   public ClickListener(Function0 target, byte mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      switch(this.mode) {
      case 0: {
         int flag = QrProfileCardActivity.DEFAULT_FLAG;
         this.target.invoke();
         break;
      }
      case 1: {
         int frame = PhotoSubmissionActivity.contentFrame;
         this.target.invoke();
         break;
      }
      case 2:
         this.target.invoke();
         break;
      default:
         this.target.invoke();
      }

   }
}
