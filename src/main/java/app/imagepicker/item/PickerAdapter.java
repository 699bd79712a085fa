package app.imagepicker.item;

import android.app.Activity;

// The picker grid's adapter side: the screen that hosts it.
public final class PickerAdapter {
   public final Activity host;

   public PickerAdapter(Activity host) {
      this.host = host;
   }
}
