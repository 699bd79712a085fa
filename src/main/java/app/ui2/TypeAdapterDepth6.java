/*
 * Registers with DrawableFactory the deepest chain among these adapters: FieldTag(1) inside six
 * FrameMetadata tags, with withDepth levels 2 through 6 between them. The shared INSTANCE has an
 * accept that always throws.
 */
package app.ui2;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class TypeAdapterDepth6 implements Acceptor {

    public static final TypeAdapterDepth6 INSTANCE = new TypeAdapterDepth6();

    static {
        {
            // Built from the inside: tagged(FrameMetadata.class, FieldTag(1)) comes first, then
            // withDepth 2 and a tag, repeated with depths 3, 4, 5 and 6, so the outermost call is
            // a tag around a withDepth of 6. It runs once, on the first initialization of the
            // class, after INSTANCE is set.
            DrawableFactory.register(DrawableFactory
                    .tagged(FrameMetadata.class, DrawableFactory
                            .withDepth(DrawableFactory
                                    .tagged(FrameMetadata.class, DrawableFactory
                                            .withDepth(DrawableFactory
                                                    .tagged(FrameMetadata.class, DrawableFactory
                                                            .withDepth(DrawableFactory
                                                                    .tagged(FrameMetadata.class, DrawableFactory
                                                                            .withDepth(DrawableFactory
                                                                                    .tagged(FrameMetadata.class, DrawableFactory
                                                                                            .withDepth(DrawableFactory
                                                                                                            .tagged(FrameMetadata.class, new FieldTag(1))
                                                                                                    , 2)), 3)), 4)), 5)), 6)));
        }
    }

    /**
     * The key goes to ErrorFactory.create and the result is thrown; the value plays no part.
     */
    @Override
    public final void accept(Object k, Object v) {
        throw ErrorFactory.create(k);
    }
}
