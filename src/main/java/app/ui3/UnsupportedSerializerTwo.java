/*
 * Acceptor whose accept ignores the context and always throws the ErrorFactory.create result for
 * the value. The static block registers one RegistrationKey and ChainStep(1) pair with
 * DrawableFactory.
 */
package app.ui3;

import callback.Acceptor;
import app.errors.ErrorFactory;
import app.typelib.DrawableFactory;

public final class UnsupportedSerializerTwo implements Acceptor {
   public static final UnsupportedSerializerTwo INSTANCE = new UnsupportedSerializerTwo();

   @Override
   public final void accept(Object value, Object context) {
      throw ErrorFactory.create(value);
   }

   static {
      DrawableFactory.register(DrawableFactory.pair(RegistrationKey.class, new ChainStep(1)));
   }
}
