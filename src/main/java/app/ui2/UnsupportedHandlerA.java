/*
 * A stateless singleton callback whose accept call always ends in a throw built from its first
 * argument. Initializing the class registers with DrawableFactory a HandlerType chain nested six
 * levels, with withDepth running from 2 up to 6.
 */
package app.ui2;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class UnsupportedHandlerA implements Acceptor {
    public static final UnsupportedHandlerA INSTANCE = new UnsupportedHandlerA();

    static {
        DrawableFactory.register(DrawableFactory.chain(HandlerType.class,
                DrawableFactory.withDepth(DrawableFactory.chain(HandlerType.class,
                DrawableFactory.withDepth(DrawableFactory.chain(HandlerType.class,
                DrawableFactory.withDepth(DrawableFactory.chain(HandlerType.class,
                DrawableFactory.withDepth(DrawableFactory.chain(HandlerType.class,
                DrawableFactory.withDepth(DrawableFactory.chain(HandlerType.class, new HandlerChain(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object p1, Object p2) {
        // The second argument is never read.
        throw ErrorFactory.newError(p1);
    }
}
