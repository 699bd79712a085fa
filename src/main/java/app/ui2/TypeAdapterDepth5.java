/*
 * Registers with DrawableFactory FieldTag(1) inside five FrameMetadata tags, separated by
 * withDepth wrappers at 2, 3, 4 and 5, innermost first. The shared INSTANCE has an accept that
 * always throws.
 */
package app.ui2;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class TypeAdapterDepth5 implements Acceptor {

    public static final TypeAdapterDepth5 INSTANCE = new TypeAdapterDepth5();

    static {
        {
            // Each level pairs tagged with withDepth, and the depth rises by one per level
            // outward, from 2 around the innermost tag to 5 at the outermost wrapper; a single
            // register call runs at class initialization.
            DrawableFactory.register(DrawableFactory
                    .tagged(FrameMetadata.class, DrawableFactory
                            .withDepth(DrawableFactory
                                    .tagged(FrameMetadata.class, DrawableFactory
                                            .withDepth(DrawableFactory
                                                    .tagged(FrameMetadata.class, DrawableFactory
                                                            .withDepth(DrawableFactory
                                                                    .tagged(FrameMetadata.class, DrawableFactory
                                                                            .withDepth(DrawableFactory
                                                                                            .tagged(FrameMetadata.class, new FieldTag(1))
                                                                                    , 2)), 3)), 4)), 5)));
        }
    }

    /**
     * Throws ErrorFactory.create(k); v is ignored.
     */
    @Override
    public final void accept(Object k, Object v) {
        throw ErrorFactory.create(k);
    }
}
