/*
 * A stateless singleton callback whose accept call always ends in a throw. Class initialization
 * registers a HandlerType chain with DrawableFactory, nested three levels deep.
 */
package app.ui2;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class Route implements Acceptor {
    public static final Route INSTANCE = new Route();

    static {
        DrawableFactory.register(DrawableFactory.chain(HandlerType.class,
                DrawableFactory.withDepth(DrawableFactory.chain(HandlerType.class,
                DrawableFactory.withDepth(DrawableFactory.chain(HandlerType.class, new HandlerChain(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object p1, Object p2) {
        // Built from the first argument; the second is never read.
        throw ErrorFactory.newError(p1);
    }
}
