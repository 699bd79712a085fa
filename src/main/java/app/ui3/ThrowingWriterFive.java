package app.ui3;

import app.encoding.ObjectEncoder;
import app.errors.Errors;
import types.TypeLib;

public final class ThrowingWriterFive implements ObjectEncoder.Acceptor {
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
    public final void write(Object object, Object ignored) {
        throw Errors.ErrorFactory.create(object);
    }
}
