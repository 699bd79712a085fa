/*
 * LinearLayout that accessibility services announce as a button, because getAccessibilityClassName
 * reports the Button class name.
 */
package qrcode;

import android.content.Context;
import android.widget.LinearLayout;

public final class AccessibleButtonLayout extends LinearLayout {
   @Override
   public CharSequence getAccessibilityClassName() {
      return "android.widget.Button";
   }

   public AccessibleButtonLayout(Context context) {
      super(context);
   }
}
