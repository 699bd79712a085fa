package app.ui3;

import app.chain.ChainSupport;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class ThrowingActionChain2 implements Acceptor {
   public static final ThrowingActionChain2 INSTANCE = new ThrowingActionChain2();

   // Builds and registers a three-level chain over RegistrationKey.
   static {
      Class<RegistrationKey> level1Type = RegistrationKey.class;
      Class<RegistrationKey> level2Type = RegistrationKey.class;
      // The nesting is built inside out: ChainStep(1) is wrapped first, then depths 2 and 3 are
      // applied before registration.
      ChainSupport.register(ChainSupport.wrap(RegistrationKey.class,
            ChainSupport.withDepth(ChainSupport.wrap(level2Type,
            ChainSupport.withDepth(ChainSupport.wrap(level1Type, new ChainStep(1)), 2)), 3)));
   }

   // Always fails with an error built from the first argument.
   @Override
   public final void accept(Object param1, Object param2) {
      // param2 never influences the error.
      throw ErrorFactory.create(param1);
   }
}
