package app.ui2;

/**
 * An Acceptor whose encode never writes anything; it always throws.
 */
public final class ObjectEncoderMarkerFour implements encoding.Acceptor {
    public static final ObjectEncoderMarkerFour INSTANCE;

    static {
        INSTANCE = new ObjectEncoderMarkerFour();
        // This runs once, on first class load, after INSTANCE is assigned.
        app.typelib.DrawableFactory.finish(app.typelib.DrawableFactory.wrap(BaseProbe.class, app.typelib.DrawableFactory.withIndex(app.typelib.DrawableFactory.wrap(BaseProbe.class, new BitmapUtils(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw app.errors.ErrorFactory.newError(obj);
    }
}
