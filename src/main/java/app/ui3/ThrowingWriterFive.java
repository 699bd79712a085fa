package app.ui3;

import app.errors.ErrorFactory;
import callback.Acceptor;
import types.TypeLib;

public final class ThrowingWriterFive implements Acceptor {
    public static final ThrowingWriterFive INSTANCE = new ThrowingWriterFive();

    static {
        TypeLib.DrawableFactory.register(
            TypeLib.DrawableFactory.put(Target.class,
                TypeLib.DrawableFactory.withTag(
                    TypeLib.DrawableFactory.put(Target.class,
                        TypeLib.DrawableFactory.withTag(
                            TypeLib.DrawableFactory.put(Target.class,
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
