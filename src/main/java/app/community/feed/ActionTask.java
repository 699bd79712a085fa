/*
 * Click listener that passes every click to its DismissRunnable. The id byte is switched on, but
 * case 0 and the default branch both run the same task.
 */
package app.community.feed;

import android.view.View;

public final class ActionTask implements View.OnClickListener {
   public final byte id;
   public final DismissRunnable task;

   public ActionTask(DismissRunnable task, byte id) {
      this.id = id;
      this.task = task;
   }

   @Override
   public final void onClick(View view) {
      byte action = this.id;
      DismissRunnable runnable = this.task;
      switch(action) {
      case 0:
         runnable.run();
         break;
      default:
         runnable.run();
      }

   }
}
