/*
 * Acceptor that always throws the exception ErrorFactory builds from the object, ignoring the
 * second argument.
 */
package app.ui3;

import app.errors.ErrorFactory;
import callback.Acceptor;
import types.TypeLib;
import app.typelib.DrawableFactory;

public final class ThrowingWriterSix implements Acceptor {
    public static final ThrowingWriterSix INSTANCE = new ThrowingWriterSix();

    static {
        // Runs once at class load, registering a single Target entry holding ChainStep(1).
        DrawableFactory.register(
            DrawableFactory.put(Target.class,
                new ChainStep(1)
            )
        );
    }

    @Override
    public final void accept(Object object, Object ignored) {
        throw ErrorFactory.create(object);
    }
}
