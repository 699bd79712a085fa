package app.ui3;

public final class UnsupportedHandlerC implements app.callbacks.Acceptor {
   public static final UnsupportedHandlerC INSTANCE = new UnsupportedHandlerC();

   static {
      app.types.TypeLib.DrawableFactory.register(app.types.TypeLib.DrawableFactory.withKey(app.ui3.Target.class, new app.ui3.ChainStep(1)));
   }

   @Override
   public final void accept(Object value, Object extra) {
      throw app.common.Errors.ErrorFactory.unsupported(value);
   }
}
