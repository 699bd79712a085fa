package app.notifications;

import kotlin.jvm.functions.Function1;

// Delivers a notification action's outcome on the UI thread; kind selects the action.
public final class ActionResultTask implements Runnable {
   public final byte kind;
   public final NotificationsView actions;
   public final String id;
   public final Function1 callback;
   public final boolean success;

   public ActionResultTask(byte kind, NotificationsView actions, String id, Function1 callback, boolean success) {
      this.kind = kind;
      this.actions = actions;
      this.id = id;
      this.callback = callback;
      this.success = success;
   }

   @Override
   public void run() {
      // A detached view never invokes the callback.
      if (!actions.isDestroyedOrFinishing()) {
         callback.invoke(success);
      }
   }
}
