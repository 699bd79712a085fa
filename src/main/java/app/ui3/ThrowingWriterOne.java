/*
 * Acceptor whose accept never returns normally: it throws the exception ErrorFactory builds from
 * the object and ignores the second argument.
 */
package app.ui3;

import app.errors.ErrorFactory;
import callback.Acceptor;
import types.TypeLib;
import app.typelib.DrawableFactory;

public final class ThrowingWriterOne implements Acceptor {
    public static final ThrowingWriterOne INSTANCE = new ThrowingWriterOne();

    static {
        // Runs once at class initialisation and registers three nested Target entries, with
        // ChainStep(1) innermost and tags 2 and 3 on the inner levels.
        DrawableFactory.register(
            DrawableFactory.put(Target.class,
                DrawableFactory.withTag(
                    DrawableFactory.put(Target.class,
                        DrawableFactory.withTag(
                            DrawableFactory.put(Target.class,
                                new ChainStep(1)
                            ), 2)
                    ), 3)
            )
        );
    }

    @Override
    public final void accept(Object object, Object ignored) {
        throw ErrorFactory.create(object);
    }
}
