/*
 * An Acceptor whose accept throws whatever ErrorFactory.createError builds from its first argument
 * and ignores the second. Loading the class registers a FrameMetadata type with one nesting level,
 * 2, around a FieldTag(1) base.
 */
package app.ui2;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class UnsupportedCallRegistrarA implements Acceptor {

    public static final UnsupportedCallRegistrarA INSTANCE = new UnsupportedCallRegistrarA();

    // Builds the nested FrameMetadata type and registers it when the class loads.
    static {
        DrawableFactory.register(DrawableFactory.build(FrameMetadata.class,
                DrawableFactory.nest(DrawableFactory.build(FrameMetadata.class, new FieldTag(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object obj2) { throw ErrorFactory.createError(obj); }
}
