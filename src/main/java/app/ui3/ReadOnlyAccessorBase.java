/*
 * An Acceptor whose accept always throws the error that ErrorFactory builds from the first
 * argument. Loading the class registers, once, a DrawableFactory binding of Target to
 * ChainStep(1).
 */
package app.ui3;

import callback.Acceptor;
import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;

public final class ReadOnlyAccessorBase implements Acceptor {
    public static final ReadOnlyAccessorBase INSTANCE = new ReadOnlyAccessorBase();

    static {
        DrawableFactory.register(DrawableFactory.bind(Target.class, new ChainStep(1)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw ErrorFactory.create(obj);
    }
}
