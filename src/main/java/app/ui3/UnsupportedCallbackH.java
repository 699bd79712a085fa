/*
 * Singleton Acceptor whose accept never returns normally; loading the class registers a chain of
 * steps with DrawableFactory.
 */
package app.ui3;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class UnsupportedCallbackH implements Acceptor {
    public static final UnsupportedCallbackH INSTANCE = new UnsupportedCallbackH();

    static {
        // Three Target steps, joined by then indices 2 and 3, around ChainStep(1).
        DrawableFactory.register(
                DrawableFactory.step(Target.class, DrawableFactory.then(DrawableFactory.step(Target.class, DrawableFactory.then(DrawableFactory.step(Target.class, new ChainStep(1)), 2)), 3))
        );
    }

    @Override
    public final void accept(Object key, Object value) {
        // value is ignored.
        throw ErrorFactory.unsupported(key);
    }
}
