/*
 * Singleton Acceptor whose accept never returns normally; loading the class registers two chained
 * steps.
 */
package app.ui3;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class UnsupportedCallbackF implements Acceptor {
    public static final UnsupportedCallbackF INSTANCE = new UnsupportedCallbackF();

    static {
        // Two Target steps, with ChainStep(1) inside, joined by then with index 2.
        DrawableFactory.register(
                DrawableFactory.step(Target.class, DrawableFactory.then(DrawableFactory.step(Target.class, new ChainStep(1)), 2))
        );
    }

    @Override
    public final void accept(Object key, Object value) {
        // value is ignored.
        throw ErrorFactory.unsupported(key);
    }
}
