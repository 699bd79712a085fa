package app.ui3;

public final class RegistrarDepth2B implements Callback.Acceptor {
  public static final RegistrarDepth2B INSTANCE = new RegistrarDepth2B();

  static {
    // Class loading registers two RegistrationKey links over ChainStep(1), the inner one wrapped
    // with depth 2.
    KeyChains.Chain.register(KeyChains.Chain.link(RegistrationKey.class,
      KeyChains.Chain.withDepth(KeyChains.Chain.link(RegistrationKey.class, new ChainStep(1)), 2)));
  }

  @Override
  public final void accept(Object p0, Object p1) {
    throw Registrar.ErrorFactory.create(p0);
  }
}
