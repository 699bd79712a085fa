/*
 * Registers the same nesting as TypeAdapterDepth1: FieldTag(1) tagged for FrameMetadata, wrapped
 * by withDepth at 2, then tagged again; accept always throws.
 */
package app.ui2;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class TypeAdapterDepth2 implements Acceptor {

    public static final TypeAdapterDepth2 INSTANCE = new TypeAdapterDepth2();

    static {
        {
            // Runs on the first initialization of the class, after INSTANCE is set, because field
            // initializers and static blocks run in textual order.
            DrawableFactory.register(DrawableFactory
                    .tagged(FrameMetadata.class, DrawableFactory
                            .withDepth(DrawableFactory
                                    .tagged(FrameMetadata.class, new FieldTag(1)
                                    ), 2)));
        }
    }

    /**
     * Always throws the error ErrorFactory builds from k; v is unused.
     */
    @Override
    public final void accept(Object k, Object v) {
        throw ErrorFactory.create(k);
    }
}
