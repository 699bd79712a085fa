package app.ui3;

public final class RegistrarDepth3B implements Callback.Acceptor {
  public static final RegistrarDepth3B INSTANCE = new RegistrarDepth3B();

  static {
    // Class loading registers three nested RegistrationKey links over ChainStep(1), wrapped with
    // depths 2 and 3.
    KeyChains.Chain.register(KeyChains.Chain.link(RegistrationKey.class,
      KeyChains.Chain.withDepth(KeyChains.Chain.link(RegistrationKey.class,
      KeyChains.Chain.withDepth(KeyChains.Chain.link(RegistrationKey.class, new ChainStep(1)), 2)), 3)));
  }

  @Override
  public final void accept(Object p0, Object p1) {
    throw Registrar.ErrorFactory.create(p0);
  }
}
