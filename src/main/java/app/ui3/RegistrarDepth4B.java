package app.ui3;

import app.chain.ChainSupport;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class RegistrarDepth4B implements Acceptor {
  public static final RegistrarDepth4B INSTANCE = new RegistrarDepth4B();

  static {
    // Runs once at class load: four nested RegistrationKey links over ChainStep(1), wrapped with
    // depths 2 to 4.
    ChainSupport.register(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class, new ChainStep(1)), 2)), 3)), 4)));
  }

  @Override
  public final void accept(Object p0, Object p1) {
    // Never returns normally.
    throw ErrorFactory.create(p0);
  }
}
