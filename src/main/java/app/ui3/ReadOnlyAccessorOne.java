package app.ui3;

import callback.Acceptor;
import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;

/**
 * An Acceptor whose accept always throws the error that ErrorFactory creates from its first
 * argument. Class loading registers one chain level: Target bound to ChainStep(1), wrapped by then
 * with 2 and bound to Target.
 */
public final class ReadOnlyAccessorOne implements Acceptor {
    public static final ReadOnlyAccessorOne INSTANCE = new ReadOnlyAccessorOne();

    static {
        Class cls = Target.class;
        DrawableFactory.register(
                DrawableFactory.bind(Target.class, DrawableFactory.then(DrawableFactory.bind(cls, new ChainStep(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw ErrorFactory.create(obj);
    }
}
