/*
 * Singleton Acceptor whose accept always throws the error ErrorFactory builds from the target,
 * ignoring the value. Loading the class registers with DrawableFactory a Target binding chain
 * nested three deep.
 */
package app.ui3;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class UnsupportedSetter implements Acceptor {
    public static final UnsupportedSetter INSTANCE = new UnsupportedSetter();

    static {
        DrawableFactory.register(DrawableFactory.bind(Target.class,
                DrawableFactory.then(DrawableFactory.bind(Target.class,
                        DrawableFactory.then(DrawableFactory.bind(Target.class, new ChainStep(1)), 2)), 3)));
    }

    @Override
    public final void accept(final Object target, final Object value) {
        throw ErrorFactory.create(target);
    }
}
