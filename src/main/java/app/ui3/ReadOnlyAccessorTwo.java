package app.ui3;

import callback.Acceptor;
import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;

/**
 * An Acceptor whose accept always throws the error that ErrorFactory makes from its first
 * argument. Its static initializer registers Target bound to ChainStep(1), wrapped by then with 2
 * and 3, and rebound to Target after each wrap.
 */
public final class ReadOnlyAccessorTwo implements Acceptor {
    public static final ReadOnlyAccessorTwo INSTANCE = new ReadOnlyAccessorTwo();

    static {
        Class cls = Target.class;
        DrawableFactory.register(
                DrawableFactory.bind(Target.class, DrawableFactory.then(DrawableFactory.bind(cls, DrawableFactory.then(DrawableFactory.bind(cls, new ChainStep(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw ErrorFactory.create(obj);
    }
}
