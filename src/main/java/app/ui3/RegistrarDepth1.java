package app.ui3;

public final class RegistrarDepth1 implements Callback.Acceptor {
  public static final RegistrarDepth1 INSTANCE = new RegistrarDepth1();

  static {
    // Registers a single RegistrationKey link on ChainStep(1) at class load.
    KeyChains.Chain.register(KeyChains.Chain.link(RegistrationKey.class, new ChainStep(1)));
  }

  @Override
  public final void accept(Object p0, Object p1) {
    throw Registrar.ErrorFactory.create(p0);
  }
}
