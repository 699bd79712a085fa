/*
 * A stateless singleton callback whose accept call always ends in a throw. Class initialization
 * registers a HandlerType chain with DrawableFactory, nested three levels deep.
 */
package app.ui2;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class ProfileTabState implements Acceptor {
    public static final ProfileTabState INSTANCE = new ProfileTabState();

    static {
        DrawableFactory.register(DrawableFactory.chain(HandlerType.class,
                DrawableFactory.withDepth(DrawableFactory.chain(HandlerType.class,
                DrawableFactory.withDepth(DrawableFactory.chain(HandlerType.class, new HandlerChain(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object p1, Object p2) {
        // The error comes from the first argument, and the second is unused.
        throw ErrorFactory.newError(p1);
    }
}
