package qrcode;

import android.widget.LinearLayout;

public final class AccessibleButtonLayout extends LinearLayout {
   @Override
   public CharSequence getAccessibilityClassName() {
      return "android.widget.Button";
   }

   protected AccessibleButtonLayout() {
      super(null);
   }
}
