/*
 * Provides a shared acceptor whose accept always throws ErrorFactory.unsupported for the value.
 * Loading the class registers one Target key around ChainStep(1).
 */
package app.ui3;

import app.errors.ErrorFactory;
import callback.Acceptor;

public final class UnsupportedHandlerF implements Acceptor {
   public static final UnsupportedHandlerF INSTANCE = new UnsupportedHandlerF();

   static {
      app.typelib.DrawableFactory.register(app.typelib.DrawableFactory.withKey(app.ui3.Target.class, new app.ui3.ChainStep(1)));
   }

   @Override
   public final void accept(Object value, Object extra) {
      throw ErrorFactory.unsupported(value);
   }
}
