package app.ui3;

import app.chain.ChainSupport;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class RegistrarDepth1 implements Acceptor {
  public static final RegistrarDepth1 INSTANCE = new RegistrarDepth1();

  static {
    // Registers a single RegistrationKey link on ChainStep(1) at class load.
    ChainSupport.register(ChainSupport.wrap(RegistrationKey.class, new ChainStep(1)));
  }

  @Override
  public final void accept(Object p0, Object p1) {
    throw ErrorFactory.create(p0);
  }
}
