package app.ui3;

import app.chain.ChainSupport;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class RegistrarDepth2B implements Acceptor {
  public static final RegistrarDepth2B INSTANCE = new RegistrarDepth2B();

  static {
    // Class loading registers two RegistrationKey links over ChainStep(1), the inner one wrapped
    // with depth 2.
    ChainSupport.register(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class, new ChainStep(1)), 2)));
  }

  @Override
  public final void accept(Object p0, Object p1) {
    throw ErrorFactory.create(p0);
  }
}
