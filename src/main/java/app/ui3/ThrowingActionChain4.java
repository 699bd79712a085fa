package app.ui3;

import app.chain.ChainSupport;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class ThrowingActionChain4 implements Acceptor {
   public static final ThrowingActionChain4 INSTANCE = new ThrowingActionChain4();

   // Builds and registers a four-level chain over RegistrationKey.
   static {
      Class<RegistrationKey> level1Type = RegistrationKey.class;
      Class<RegistrationKey> level2Type = RegistrationKey.class;
      Class<RegistrationKey> level3Type = RegistrationKey.class;
      // The nesting is built inside out. ChainStep(1) is at the core, and withDepth applies 2, 3
      // and 4 outward before registration.
      ChainSupport.register(ChainSupport.wrap(RegistrationKey.class,
            ChainSupport.withDepth(ChainSupport.wrap(level3Type,
            ChainSupport.withDepth(ChainSupport.wrap(level2Type,
            ChainSupport.withDepth(ChainSupport.wrap(level1Type, new ChainStep(1)), 2)), 3)), 4)));
   }

   // Always fails with an error built from the first argument.
   @Override
   public final void accept(Object param1, Object param2) {
      // param2 is ignored; only param1 shapes the error.
      throw ErrorFactory.create(param1);
   }
}
