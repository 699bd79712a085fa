/*
 * Acceptor whose accept always throws the error built from its first argument, shared through
 * INSTANCE. Initializing the class registers a RegistrationKey chain with DrawableFactory.
 */
package app.ui3;

import callback.Acceptor;
import app.errors.Errors;
import app.typelib.DrawableFactory;

public final class TypeChainSix implements Acceptor {
   public static final TypeChainSix INSTANCE = new TypeChainSix();

   @Override
   public final void accept(Object first, Object second) {
      throw Errors.create(first);
   }

   static {
      // The chain is built from the inside out: ChainStep(1) is wrapped by steps 2 through 6, each
      // inside its own RegistrationKey chain.
      DrawableFactory.register(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.step(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.step(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.step(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.step(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.step(DrawableFactory.chain(RegistrationKey.class, new ChainStep(1)), 2)), 3)), 4)), 5)), 6)));
   }
}
