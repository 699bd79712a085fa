/*
 * Acts as an Acceptor that never returns normally: accept throws what ErrorFactory.create builds
 * from the value and ignores the context. Class initialization creates INSTANCE first and then
 * runs the static block. That block passes DrawableFactory.register one nested chain of twelve
 * pair calls, each keyed by RegistrationKey.class, alternating with eleven step calls.
 */
package app.ui3;

import callback.Acceptor;
import app.errors.ErrorFactory;
import app.typelib.DrawableFactory;

public final class ChainedSerializer11 implements Acceptor {
   public static final ChainedSerializer11 INSTANCE = new ChainedSerializer11();

   @Override
   public final void accept(Object value, Object context) {
      throw ErrorFactory.create(value);
   }

   static {
      Class key1 = RegistrationKey.class;
      Class key2 = RegistrationKey.class;
      Class key3 = RegistrationKey.class;
      Class key4 = RegistrationKey.class;
      Class key5 = RegistrationKey.class;
      Class key6 = RegistrationKey.class;
      Class key7 = RegistrationKey.class;
      Class key8 = RegistrationKey.class;
      Class key9 = RegistrationKey.class;
      Class key10 = RegistrationKey.class;
      Class key11 = RegistrationKey.class;
      // Arguments evaluate innermost first: pair(key1, ChainStep(1)) is built, then step with 2,
      // then pair with key2, and so on up to step with 12 under the outer pair.
      DrawableFactory.register(DrawableFactory.pair(RegistrationKey.class,
            DrawableFactory.step(DrawableFactory.pair(key11,
            DrawableFactory.step(DrawableFactory.pair(key10,
            DrawableFactory.step(DrawableFactory.pair(key9,
            DrawableFactory.step(DrawableFactory.pair(key8,
            DrawableFactory.step(DrawableFactory.pair(key7,
            DrawableFactory.step(DrawableFactory.pair(key6,
            DrawableFactory.step(DrawableFactory.pair(key5,
            DrawableFactory.step(DrawableFactory.pair(key4,
            DrawableFactory.step(DrawableFactory.pair(key3,
            DrawableFactory.step(DrawableFactory.pair(key2,
            DrawableFactory.step(DrawableFactory.pair(key1, new ChainStep(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)),
            10)), 11)), 12)));
   }
}
