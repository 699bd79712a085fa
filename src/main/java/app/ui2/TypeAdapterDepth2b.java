/*
 * Registers with DrawableFactory a three-tag nesting around FieldTag(1), each FrameMetadata tag
 * separated by withDepth at 2 and then 3; accept always throws.
 */
package app.ui2;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class TypeAdapterDepth2b implements Acceptor {

    public static final TypeAdapterDepth2b INSTANCE = new TypeAdapterDepth2b();

    static {
        {
            // Built inside out, so the innermost tag is wrapped at depth 2 and the outermost
            // wrapper has depth 3; this runs once, at class initialization.
            DrawableFactory.register(DrawableFactory
                            .tagged(FrameMetadata.class, DrawableFactory
                                    .withDepth(DrawableFactory
                                            .tagged(FrameMetadata.class, DrawableFactory
                                                    .withDepth(DrawableFactory
                                                                    .tagged(FrameMetadata.class, new FieldTag(1))
                                                            , 2)), 3)));
        }
    }

    /**
     * v is ignored; the throw comes from ErrorFactory.create(k).
     */
    @Override
    public final void accept(Object k, Object v) {
        throw ErrorFactory.create(k);
    }
}
