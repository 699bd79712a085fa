package app.ui3;

import app.chain.ChainSupport;
import app.errors.ErrorFactory;
import app.functions.Acceptor;

public final class ThrowingActionChain2 implements Acceptor {
   public static final ThrowingActionChain2 INSTANCE = new ThrowingActionChain2();

   // Builds and registers a three-level chain over ChainMarker.
   static {
      Class<ChainMarker> level1Type = ChainMarker.class;
      Class<ChainMarker> level2Type = ChainMarker.class;
      // The nesting is built inside out: ChainSeed(1) is wrapped first, then depths 2 and 3 are
      // applied before registration.
      ChainSupport.register(ChainSupport.wrap(ChainMarker.class,
            ChainSupport.withDepth(ChainSupport.wrap(level2Type,
            ChainSupport.withDepth(ChainSupport.wrap(level1Type, new ChainSeed(1)), 2)), 3)));
   }

   // Always fails with an error built from the first argument.
   @Override
   public final void accept(Object param1, Object param2) {
      // param2 never influences the error.
      throw ErrorFactory.create(param1);
   }
}
