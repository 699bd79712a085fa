/*
 * Singleton Acceptor whose accept always throws what ErrorFactory.unsupported builds for the key;
 * class loading registers one Target step.
 */
package app.ui3;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class UnsupportedCallbackB implements Acceptor {
    public static final UnsupportedCallbackB INSTANCE = new UnsupportedCallbackB();

    static {
        // The single step wraps ChainStep(1) directly.
        DrawableFactory.register(
                DrawableFactory.step(Target.class, new ChainStep(1))
        );
    }

    @Override
    public final void accept(Object key, Object value) {
        throw ErrorFactory.unsupported(key);
    }
}
