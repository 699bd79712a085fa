/*
 * Acceptor whose accept always throws the error built from its first argument. Initializing the
 * class registers with DrawableFactory a RegistrationKey chain of ChainStep(1) wrapped by step 2.
 */
package app.ui3;

import callback.Acceptor;
import app.errors.Errors;
import app.typelib.DrawableFactory;

public final class TypeChainOne implements Acceptor {
   public static final TypeChainOne INSTANCE = new TypeChainOne();

   @Override
   public final void accept(Object first, Object second) {
      throw Errors.create(first);
   }

   static {
      DrawableFactory.register(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.step(DrawableFactory.chain(RegistrationKey.class, new ChainStep(1)), 2)));
   }
}
