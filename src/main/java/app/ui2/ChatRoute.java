/*
 * A stateless singleton callback whose accept call always ends in a throw. Initializing the class
 * registers a HandlerType chain with DrawableFactory, nested three levels with withDepth 2 and 3.
 */
package app.ui2;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class ChatRoute implements Acceptor {
    public static final ChatRoute INSTANCE = new ChatRoute();

    static {
        DrawableFactory.register(DrawableFactory.chain(HandlerType.class,
                DrawableFactory.withDepth(DrawableFactory.chain(HandlerType.class,
                DrawableFactory.withDepth(DrawableFactory.chain(HandlerType.class, new HandlerChain(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object p1, Object p2) {
        // The error is built from the first argument, and the second argument is never read.
        throw ErrorFactory.newError(p1);
    }
}
