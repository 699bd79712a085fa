/*
 * An Acceptor whose accept throws the error ErrorFactory.createError builds from its first
 * argument and ignores the second. Loading the class registers a FrameMetadata type nested twice.
 */
package app.ui2;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class UnsupportedCallRegistrarC implements Acceptor {

    public static final UnsupportedCallRegistrarC INSTANCE = new UnsupportedCallRegistrarC();

    // Builds the nested FrameMetadata type and registers it when the class loads.
    static {
        // From the inside out: build on FieldTag(1), then nest with 2, build, nest with 3, build,
        // and register the outermost result.
        DrawableFactory.register(DrawableFactory.build(FrameMetadata.class,
                DrawableFactory.nest(DrawableFactory.build(FrameMetadata.class,
                DrawableFactory.nest(DrawableFactory.build(FrameMetadata.class, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) { throw ErrorFactory.createError(obj); }
}
