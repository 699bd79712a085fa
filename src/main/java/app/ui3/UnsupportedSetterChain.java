/*
 * Singleton Acceptor that never completes: accept throws the error ErrorFactory builds from the
 * target and ignores the value. Its static initializer, run once when the class loads, registers
 * with DrawableFactory a chain of Target bindings nested five deep, the deepest of the three
 * setter variants.
 */
package app.ui3;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class UnsupportedSetterChain implements Acceptor {
    public static final UnsupportedSetterChain INSTANCE = new UnsupportedSetterChain();

    static {
        DrawableFactory.register(DrawableFactory.bind(Target.class,
                DrawableFactory.then(DrawableFactory.bind(Target.class,
                        DrawableFactory.then(DrawableFactory.bind(Target.class,
                                DrawableFactory.then(DrawableFactory.bind(Target.class,
                                        DrawableFactory.then(DrawableFactory.bind(Target.class, new ChainStep(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(final Object target, final Object value) {
        throw ErrorFactory.create(target);
    }
}
