package app.ui2;

import callback.Acceptor;

public final class ClassTypeHandler implements Acceptor {
    public static final ClassTypeHandler instance = new ClassTypeHandler();

    static {
        // Runs once at class initialization, after instance is created, and nests five type levels
        // with indices 1 to 5.
        app.typelib.DrawableFactory.register(app.typelib.DrawableFactory.typeOf(BaseProbe.class, app.typelib.DrawableFactory.withIndex(app.typelib.DrawableFactory.typeOf(BaseProbe.class, app.typelib.DrawableFactory.withIndex(app.typelib.DrawableFactory.typeOf(BaseProbe.class, app.typelib.DrawableFactory.withIndex(app.typelib.DrawableFactory.typeOf(BaseProbe.class, app.typelib.DrawableFactory.withIndex(app.typelib.DrawableFactory.typeOf(BaseProbe.class, new FieldTag(1)), 2)), 3)), 4)), 5)));
    }

    /**
     * Always throws; descriptor is ignored.
     */
    @Override
    public final void onError(Object value, Object descriptor) {
        throw app.errors.ErrorFactory.forValue(value);
    }
}
