/*
 * Exposes one shared acceptor whose accept always throws an error built from its first argument.
 * Loading the class passes a single BaseProbe wrap of FieldTag 1 to finish.
 */
package app.ui2;

import app.probe.BaseProbe;
import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;

public final class ObjectEncoderMarkerNine implements callback.Acceptor {
    public static final ObjectEncoderMarkerNine INSTANCE;

    static {
        INSTANCE = new ObjectEncoderMarkerNine();
        DrawableFactory.finish(DrawableFactory.wrap(BaseProbe.class, new FieldTag(1)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw ErrorFactory.newError(obj);
    }
}
