package app.ui3;

import app.chain.ChainSupport;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class ThrowingActionChain7 implements Acceptor {
   /**
    * Java runs static initializers in textual order, so INSTANCE exists before the chain below is
    * registered. The class holds no other state, so this one instance can be shared.
    */
   public static final ThrowingActionChain7 INSTANCE = new ThrowingActionChain7();

   // Builds and registers a seven-level chain over RegistrationKey.
   static {
      Class<RegistrationKey> level1Type = RegistrationKey.class;
      Class<RegistrationKey> level2Type = RegistrationKey.class;
      Class<RegistrationKey> level3Type = RegistrationKey.class;
      Class<RegistrationKey> level4Type = RegistrationKey.class;
      Class<RegistrationKey> level5Type = RegistrationKey.class;
      Class<RegistrationKey> level6Type = RegistrationKey.class;
      // The nesting is built inside out. ChainStep(1) is wrapped first, then withDepth tags each
      // wrap with depths 2 through 7, and only the outermost wrap is registered.
      ChainSupport.register(ChainSupport.wrap(RegistrationKey.class,
            ChainSupport.withDepth(ChainSupport.wrap(level6Type,
            ChainSupport.withDepth(ChainSupport.wrap(level5Type,
            ChainSupport.withDepth(ChainSupport.wrap(level4Type,
            ChainSupport.withDepth(ChainSupport.wrap(level3Type,
            ChainSupport.withDepth(ChainSupport.wrap(level2Type,
            ChainSupport.withDepth(ChainSupport.wrap(level1Type, new ChainStep(1)), 2)), 3)), 4)), 5)), 6)), 7)));
   }

   // Always fails with an error built from the first argument.
   @Override
   public final void accept(Object param1, Object param2) {
      // param2 never affects the thrown error.
      throw ErrorFactory.create(param1);
   }
}
