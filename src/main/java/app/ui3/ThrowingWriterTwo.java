package app.ui3;

import app.encoding.ObjectEncoder;
import app.errors.Errors;
import types.TypeLib;

public final class ThrowingWriterTwo implements ObjectEncoder.Acceptor {
    public static final ThrowingWriterTwo INSTANCE = new ThrowingWriterTwo();

    static {
        // Runs at class initialization, after INSTANCE exists. ChainStep(1) is wrapped with tag 2,
        // then with tag 3.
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

    /**
     * Always throws and never writes. The thrown value comes from the error factory for this
     * object.
     */
    @Override
    public final void write(Object object, Object ignored) {
        throw Errors.ErrorFactory.create(object);
    }
}
