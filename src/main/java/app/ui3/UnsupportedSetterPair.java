/*
 * Singleton Acceptor whose accept always throws the error ErrorFactory builds from the target,
 * never using the value. When the class loads, its static initializer registers with
 * DrawableFactory a chain of Target bindings nested four deep.
 */
package app.ui3;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class UnsupportedSetterPair implements Acceptor {
    public static final UnsupportedSetterPair INSTANCE = new UnsupportedSetterPair();

    static {
        DrawableFactory.register(DrawableFactory.bind(Target.class,
                DrawableFactory.then(DrawableFactory.bind(Target.class,
                        DrawableFactory.then(DrawableFactory.bind(Target.class,
                                DrawableFactory.then(DrawableFactory.bind(Target.class, new ChainStep(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(final Object target, final Object value) {
        throw ErrorFactory.create(target);
    }
}
