package app.ui2;

import app.probe.BaseProbe;
import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;

/**
 * An Acceptor whose encode never writes anything; it always throws.
 */
public final class ObjectEncoderMarkerFour implements encoding.Acceptor {
    public static final ObjectEncoderMarkerFour INSTANCE;

    static {
        INSTANCE = new ObjectEncoderMarkerFour();
        // This runs once, on first class load, after INSTANCE is assigned.
        DrawableFactory.finish(DrawableFactory.wrap(BaseProbe.class, DrawableFactory.withIndex(DrawableFactory.wrap(BaseProbe.class, new BitmapUtils(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw ErrorFactory.newError(obj);
    }
}
