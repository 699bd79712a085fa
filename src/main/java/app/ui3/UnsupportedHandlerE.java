/*
 * Provides a shared acceptor whose accept always throws ErrorFactory.unsupported for the value,
 * and registers a long Target key chain with DrawableFactory during class initialization.
 */
package app.ui3;

import app.errors.ErrorFactory;
import callback.Acceptor;

public final class UnsupportedHandlerE implements Acceptor {
   public static final UnsupportedHandlerE INSTANCE = new UnsupportedHandlerE();

   static {
      // The chain nests seven withKey calls on Target around ChainStep(1), adding indices 2
      // through 7 from the innermost outward. Static initializers run in textual order, so this
      // runs after INSTANCE is assigned.
      app.typelib.DrawableFactory.register(app.typelib.DrawableFactory.withKey(app.ui3.Target.class,
            app.typelib.DrawableFactory.withIndex(app.typelib.DrawableFactory.withKey(app.ui3.Target.class,
            app.typelib.DrawableFactory.withIndex(app.typelib.DrawableFactory.withKey(app.ui3.Target.class,
            app.typelib.DrawableFactory.withIndex(app.typelib.DrawableFactory.withKey(app.ui3.Target.class,
            app.typelib.DrawableFactory.withIndex(app.typelib.DrawableFactory.withKey(app.ui3.Target.class,
            app.typelib.DrawableFactory.withIndex(app.typelib.DrawableFactory.withKey(app.ui3.Target.class,
            app.typelib.DrawableFactory.withIndex(app.typelib.DrawableFactory.withKey(app.ui3.Target.class, new app.ui3.ChainStep(1)), 2)), 3)), 4)), 5)), 6)), 7)));
   }

   @Override
   public final void accept(Object value, Object extra) {
      throw ErrorFactory.unsupported(value);
   }
}
