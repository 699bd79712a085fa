package app.ui3;

import app.chain.ChainSupport;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class RegistrarDepth3D implements Acceptor {
  public static final RegistrarDepth3D INSTANCE = new RegistrarDepth3D();

  static {
    // Class loading registers three nested RegistrationKey links over ChainStep(1), wrapped with
    // depths 2 and 3.
    ChainSupport.register(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class, new ChainStep(1)), 2)), 3)));
  }

  @Override
  public final void accept(Object p0, Object p1) {
    throw ErrorFactory.create(p0);
  }
}
