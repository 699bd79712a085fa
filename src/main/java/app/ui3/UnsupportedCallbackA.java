/*
 * Singleton Acceptor whose accept never returns normally; loading the class registers a chain of
 * steps with DrawableFactory.
 */
package app.ui3;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class UnsupportedCallbackA implements Acceptor {
    public static final UnsupportedCallbackA INSTANCE = new UnsupportedCallbackA();

    static {
        // Six nested Target steps, with ChainStep(1) innermost and each outer step joined by then
        // with indices 2 through 6.
        DrawableFactory.register(
                DrawableFactory.step(Target.class,
                        DrawableFactory.then(DrawableFactory.step(Target.class, DrawableFactory.then(DrawableFactory.step(Target.class, DrawableFactory.then(DrawableFactory.step(Target.class, DrawableFactory.then(DrawableFactory.step(Target.class, DrawableFactory.then(DrawableFactory.step(Target.class, new ChainStep(1)), 2)), 3)), 4)), 5)), 6)
        ));
    }

    @Override
    public final void accept(Object key, Object value) {
        // value is ignored, and only key reaches ErrorFactory.unsupported.
        throw ErrorFactory.unsupported(key);
    }
}
