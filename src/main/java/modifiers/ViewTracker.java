package modifiers;

import android.view.View;

// Follows one attached view at a time.
public final class ViewTracker {
   public View view;

   public void attach(View view) {
      this.view = view;
   }

   public void detach(View view) {
      if (this.view == view) {
         this.view = null;
      }
   }
}
