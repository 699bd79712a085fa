/*
 * Registers a two-level Target binding with DrawableFactory once, when the class loads, and acts
 * as an Acceptor that always throws.
 */
package app.ui3;
import app.errors.ErrorFactory;

import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class SingleClassRegistration implements Acceptor {

    public static final SingleClassRegistration INSTANCE = new SingleClassRegistration();

    // Registers the Target class chain, each bound with its order.
    static {
        Class<Target> targetClass = Target.class;
        // The inner bind ties targetClass to ChainStep(1) with order 2, and the outer bind wraps
        // it on the same Target class object.
        DrawableFactory.register(DrawableFactory.bind(Target.class,
                DrawableFactory.withOrder(DrawableFactory.bind(targetClass, new ChainStep(1)), 2)));
    }

    @Override // Acceptor
    public final void accept(Object key, Object value) {
        throw ErrorFactory.create(key);
    }
}
