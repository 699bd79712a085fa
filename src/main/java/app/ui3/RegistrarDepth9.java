package app.ui3;

public final class RegistrarDepth9 implements Callback.Acceptor {
  public static final RegistrarDepth9 INSTANCE = new RegistrarDepth9();

  static {
    // Runs once at class load: nine RegistrationKey links nested over ChainStep(1), each outer
    // link wrapping the inner chain with depths 2 through 9 in order.
    KeyChains.Chain.register(KeyChains.Chain.link(RegistrationKey.class,
      KeyChains.Chain.withDepth(KeyChains.Chain.link(RegistrationKey.class,
      KeyChains.Chain.withDepth(KeyChains.Chain.link(RegistrationKey.class,
      KeyChains.Chain.withDepth(KeyChains.Chain.link(RegistrationKey.class,
      KeyChains.Chain.withDepth(KeyChains.Chain.link(RegistrationKey.class,
      KeyChains.Chain.withDepth(KeyChains.Chain.link(RegistrationKey.class,
      KeyChains.Chain.withDepth(KeyChains.Chain.link(RegistrationKey.class,
      KeyChains.Chain.withDepth(KeyChains.Chain.link(RegistrationKey.class,
      KeyChains.Chain.withDepth(KeyChains.Chain.link(RegistrationKey.class, new ChainStep(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)));
  }

  @Override
  public final void accept(Object p0, Object p1) {
    // Always throws the error built from p0; p1 is ignored.
    throw Registrar.ErrorFactory.create(p0);
  }
}
