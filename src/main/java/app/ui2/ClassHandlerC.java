package app.ui2;

import callback.Acceptor;

public final class ClassHandlerC implements Acceptor {
    public static final ClassHandlerC instance = new ClassHandlerC();

    static {
        // Runs once at class initialization, after instance is created, and nests three type
        // levels with indices 1 to 3.
        TypeLib.DrawableFactory.register(TypeLib.DrawableFactory.typeOf(BaseProbe.class, TypeLib.DrawableFactory.withIndex(TypeLib.DrawableFactory.typeOf(BaseProbe.class, TypeLib.DrawableFactory.withIndex(TypeLib.DrawableFactory.typeOf(BaseProbe.class, new FieldTag(1)), 2)), 3)));
    }

    /**
     * Always throws; descriptor is ignored.
     */
    @Override
    public final void onError(Object value, Object descriptor) {
        throw Errors.ErrorFactory.forValue(value);
    }
}
