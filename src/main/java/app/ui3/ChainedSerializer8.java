/*
 * Acceptor that never returns normally: accept throws what ErrorFactory.create makes of the value
 * and ignores the context. Loading the class builds INSTANCE and then registers, once, a
 * DrawableFactory chain of eight pairs keyed by RegistrationKey.class with seven steps between
 * them.
 */
package app.ui3;

import callback.Acceptor;
import app.errors.ErrorFactory;
import app.typelib.DrawableFactory;

public final class ChainedSerializer8 implements Acceptor {
   public static final ChainedSerializer8 INSTANCE = new ChainedSerializer8();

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
      // Built inside out: pair(key1, ChainStep(1)) is wrapped by step 2, paired with key2, and so
      // on through step 8 under the outer pair.
      DrawableFactory.register(DrawableFactory.pair(RegistrationKey.class,
            DrawableFactory.step(DrawableFactory.pair(key7,
            DrawableFactory.step(DrawableFactory.pair(key6,
            DrawableFactory.step(DrawableFactory.pair(key5,
            DrawableFactory.step(DrawableFactory.pair(key4,
            DrawableFactory.step(DrawableFactory.pair(key3,
            DrawableFactory.step(DrawableFactory.pair(key2,
            DrawableFactory.step(DrawableFactory.pair(key1, new ChainStep(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
   }
}
