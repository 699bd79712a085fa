/*
 * Registers the same four-tag chain as TypeAdapterDepth3: FieldTag(1) tagged for FrameMetadata
 * four times, with withDepth 2, 3 and 4 in between; accept always throws.
 */
package app.ui2;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class TypeAdapterDepth4 implements Acceptor {

    public static final TypeAdapterDepth4 INSTANCE = new TypeAdapterDepth4();

    static {
        {
            // INSTANCE is assigned before this block because static initializers run in textual
            // order, so the instance already exists when registration happens.
            DrawableFactory.register(DrawableFactory
                    .tagged(FrameMetadata.class, DrawableFactory
                            .withDepth(DrawableFactory
                                    .tagged(FrameMetadata.class, DrawableFactory
                                            .withDepth(DrawableFactory
                                                    .tagged(FrameMetadata.class, DrawableFactory
                                                            .withDepth(DrawableFactory
                                                                            .tagged(FrameMetadata.class, new FieldTag(1))
                                                                    , 2)), 3)), 4)));
        }
    }

    /**
     * Never completes normally: the key selects the error through ErrorFactory.create, and the
     * value is dropped.
     */
    @Override
    public final void accept(Object k, Object v) {
        throw ErrorFactory.create(k);
    }
}
