/*
 * A stateless singleton callback whose accept call always ends in a throw built from its first
 * argument. Class initialization registers a single HandlerType chain, with no withDepth wrapping.
 */
package app.ui2;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class UnsupportedHandlerD implements Acceptor {
    public static final UnsupportedHandlerD INSTANCE = new UnsupportedHandlerD();

    static {
        DrawableFactory.register(DrawableFactory.chain(HandlerType.class, new HandlerChain(1)));
    }

    @Override
    public final void accept(Object p1, Object p2) {
        throw ErrorFactory.newError(p1);
    }
}
