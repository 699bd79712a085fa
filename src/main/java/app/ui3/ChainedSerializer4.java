/*
 * Acceptor whose accept always throws the ErrorFactory.create result for the value and ignores the
 * context. Its static block runs once at class load and registers a DrawableFactory chain of four
 * RegistrationKey pairs and three steps numbered 2 to 4. The chain is built outward from
 * pair(key1, ChainStep(1)).
 */
package app.ui3;

import callback.Acceptor;
import app.errors.ErrorFactory;
import app.typelib.DrawableFactory;

public final class ChainedSerializer4 implements Acceptor {
   public static final ChainedSerializer4 INSTANCE = new ChainedSerializer4();

   @Override
   public final void accept(Object value, Object context) {
      throw ErrorFactory.create(value);
   }

   static {
      Class key1 = RegistrationKey.class;
      Class key2 = RegistrationKey.class;
      Class key3 = RegistrationKey.class;
      DrawableFactory.register(DrawableFactory.pair(RegistrationKey.class,
            DrawableFactory.step(DrawableFactory.pair(key3,
            DrawableFactory.step(DrawableFactory.pair(key2,
            DrawableFactory.step(DrawableFactory.pair(key1, new ChainStep(1)), 2)), 3)), 4)));
   }
}
