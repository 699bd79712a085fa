/*
 * Exposes one shared acceptor whose accept always throws an error built from its first argument.
 * Loading the class also passes a three-level BaseProbe wrap chain, indexed 2 and 3, around
 * FieldTag 1 to finish.
 */
package app.ui2;

import app.probe.BaseProbe;
import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;

public final class ObjectEncoderMarkerTen implements callback.Acceptor {
    public static final ObjectEncoderMarkerTen INSTANCE;

    static {
        INSTANCE = new ObjectEncoderMarkerTen();
        DrawableFactory.finish(DrawableFactory.wrap(BaseProbe.class, DrawableFactory.withIndex(DrawableFactory.wrap(BaseProbe.class, DrawableFactory.withIndex(DrawableFactory.wrap(BaseProbe.class, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw ErrorFactory.newError(obj);
    }
}
