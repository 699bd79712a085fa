package app.ui2;

/**
 * An Acceptor whose encode never writes anything; it always throws.
 */
public final class ObjectEncoderMarkerFive implements encoding.Acceptor {
    public static final ObjectEncoderMarkerFive INSTANCE;

    static {
        INSTANCE = new ObjectEncoderMarkerFive();
        // This runs once, on first class load, after INSTANCE is assigned.
        app.typelib.DrawableFactory.finish(app.typelib.DrawableFactory.wrap(BaseProbe.class, app.typelib.DrawableFactory.withIndex(app.typelib.DrawableFactory.wrap(BaseProbe.class, new BitmapUtils(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw app.errors.ErrorFactory.newError(obj);
    }
}
