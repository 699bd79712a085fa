/*
 * Provides a shared acceptor whose accept always throws ErrorFactory.unsupported for the value.
 * When the class initializes, it registers with DrawableFactory a chain of three Target keys
 * joined by indices 2 and 3.
 */
package app.ui3;

import app.errors.ErrorFactory;
import callback.Acceptor;

public final class UnsupportedHandlerA implements Acceptor {
   public static final UnsupportedHandlerA INSTANCE = new UnsupportedHandlerA();

   static {
      app.typelib.DrawableFactory.register(app.typelib.DrawableFactory.withKey(app.ui3.Target.class,
            app.typelib.DrawableFactory.withIndex(app.typelib.DrawableFactory.withKey(app.ui3.Target.class,
            app.typelib.DrawableFactory.withIndex(app.typelib.DrawableFactory.withKey(app.ui3.Target.class, new app.ui3.ChainStep(1)), 2)), 3)));
   }

   @Override
   public final void accept(Object value, Object extra) {
      throw ErrorFactory.unsupported(value);
   }
}
