package app.ui2;

/**
 * An Acceptor whose encode always throws.
 */
public final class ObjectEncoderMarkerNine implements encoding.Acceptor {
    public static final ObjectEncoderMarkerNine INSTANCE;

    static {
        INSTANCE = new ObjectEncoderMarkerNine();
        // This runs once, on first class load.
        app.typelib.DrawableFactory.finish(app.typelib.DrawableFactory.wrap(BaseProbe.class, new BitmapUtils(1)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw app.errors.ErrorFactory.newError(obj);
    }
}
