/*
 * Acceptor whose accept always throws the error built from its first argument. Initializing the
 * class registers with DrawableFactory a RegistrationKey chain that nests ChainStep(1) inside
 * steps 2, 3 and 4, innermost first.
 */
package app.ui3;

import callback.Acceptor;
import app.errors.Errors;
import app.typelib.DrawableFactory;

public final class TypeChainThree implements Acceptor {
   public static final TypeChainThree INSTANCE = new TypeChainThree();

   @Override
   public final void accept(Object first, Object second) {
      throw Errors.create(first);
   }

   static {
      DrawableFactory.register(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.step(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.step(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.step(DrawableFactory.chain(RegistrationKey.class, new ChainStep(1)), 2)), 3)), 4)));
   }
}
