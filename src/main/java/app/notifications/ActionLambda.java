/*
 * A two-argument function that hands a composer to one of two NotificationsView composables,
 * chosen by the kind that the constructor sets.
 */
package app.notifications;

public final class ActionLambda implements kotlin.jvm.functions.Function2 {
   public final byte kind;
   public final NotificationsView saver;

   /**
    * The int argument is not stored, and this overload only selects kind 0.
    */
   public ActionLambda(NotificationsView receiver, int unused) {
      this.kind = 0;
      this.saver = receiver;
   }

   public ActionLambda(NotificationsView receiver) {
      this.kind = 1;
      this.saver = receiver;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
      Integer changedFlags = (Integer) changed;
      // Kind 0 calls Toolbar with flags from updateChangedFlags(1). Any other kind passes the
      // received Integer to the static Content.
      switch (kind) {
         case 0:
            saver.Toolbar(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer);
            break;
         default:
            NotificationsView.Content(saver, composer, changedFlags);
            break;
      }
      return kotlin.Unit.INSTANCE;
   }
}
