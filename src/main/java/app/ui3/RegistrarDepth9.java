package app.ui3;

import app.chain.ChainSupport;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class RegistrarDepth9 implements Acceptor {
  public static final RegistrarDepth9 INSTANCE = new RegistrarDepth9();

  static {
    // Runs once at class load: nine RegistrationKey links nested over ChainStep(1), each outer
    // link wrapping the inner chain with depths 2 through 9 in order.
    ChainSupport.register(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class, new ChainStep(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)));
  }

  @Override
  public final void accept(Object p0, Object p1) {
    // Always throws the error built from p0; p1 is ignored.
    throw ErrorFactory.create(p0);
  }
}
