package app.ui3;

public final class RegistrarDepth4B implements Callback.Acceptor {
  public static final RegistrarDepth4B INSTANCE = new RegistrarDepth4B();

  static {
    // Runs once at class load: four nested RegistrationKey links over ChainStep(1), wrapped with
    // depths 2 to 4.
    KeyChains.Chain.register(KeyChains.Chain.link(RegistrationKey.class,
      KeyChains.Chain.withDepth(KeyChains.Chain.link(RegistrationKey.class,
      KeyChains.Chain.withDepth(KeyChains.Chain.link(RegistrationKey.class,
      KeyChains.Chain.withDepth(KeyChains.Chain.link(RegistrationKey.class, new ChainStep(1)), 2)), 3)), 4)));
  }

  @Override
  public final void accept(Object p0, Object p1) {
    // Never returns normally.
    throw Registrar.ErrorFactory.create(p0);
  }
}
