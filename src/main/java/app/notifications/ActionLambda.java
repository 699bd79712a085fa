package app.notifications;

public final class ActionLambda implements a22673.a45711_2 {
   public final byte kind;
   public final NotificationsView saver;

   /**
    * The int argument only selects kind 0 and is not stored.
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
   public final Object a174(Object composerObject, Object changed) {
      a46714.a30648_2 composer = (a46714.a30648_2) composerObject;
      Integer changedFlags = (Integer) changed;
      // Kind 0 ignores changedFlags and passes a fixed value, while any other kind forwards them
      // to Content.
      switch (kind) {
         case 0:
            saver.Toolbar(a46714.a62871_2.a6002(1), composer);
            break;
         default:
            NotificationsView.Content(saver, composer, changedFlags);
            break;
      }
      return a18161.a45711_2.a42688;
   }
}
