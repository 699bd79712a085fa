/*
 * Acceptor whose accept never returns normally: it throws the exception ErrorFactory builds from
 * the object and ignores the second argument.
 */
package app.ui3;

import app.errors.ErrorFactory;
import callback.Acceptor;
import types.TypeLib;
import app.typelib.DrawableFactory;

public final class ThrowingWriterThree implements Acceptor {
    public static final ThrowingWriterThree INSTANCE = new ThrowingWriterThree();

    static {
        // Runs once at class initialisation and registers four nested Target entries. ChainStep(1)
        // is innermost, and tags 2, 3 and 4 wrap the inner levels from the inside out, leaving
        // only the outermost entry untagged.
        DrawableFactory.register(
            DrawableFactory.put(Target.class,
                DrawableFactory.withTag(
                    DrawableFactory.put(Target.class,
                        DrawableFactory.withTag(
                            DrawableFactory.put(Target.class,
                                DrawableFactory.withTag(
                                    DrawableFactory.put(Target.class,
                                        new ChainStep(1)
                                    ), 2)
                            ), 3)
                    ), 4)
            )
        );
    }

    @Override
    public final void accept(Object object, Object ignored) {
        throw ErrorFactory.create(object);
    }
}
