/*
 * Acceptor whose class initialisation registers a fifteen-deep RegistrationKey chain with
 * ChainSupport. Its accept never returns normally: it throws what ErrorFactory.create builds from
 * the first argument.
 */
package app.ui3;

import app.chain.ChainSupport;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class RegistrarDepth15 implements Acceptor {
  /**
   * The instance is built before the registration below runs, because field initialisers and
   * static blocks execute in textual order. Any read of INSTANCE from outside still finds the
   * chain registered.
   */
  public static final RegistrarDepth15 INSTANCE = new RegistrarDepth15();

  static {
    // Runs once at class load: fifteen RegistrationKey links nested over ChainStep(1), with
    // withDepth values rising from 2 at the innermost wrap to 15 at the outermost.
    ChainSupport.register(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class,
      ChainSupport.withDepth(ChainSupport.wrap(RegistrationKey.class, new ChainStep(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)),
      10)), 11)), 12)), 13)), 14)), 15)));
  }

  @Override
  public final void accept(Object p0, Object p1) {
    // p1 is never read. Callers must expect every call to throw.
    throw ErrorFactory.create(p0);
  }
}
