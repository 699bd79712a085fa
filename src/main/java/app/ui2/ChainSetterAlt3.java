/*
 * Singleton acceptor whose accept always throws an error made from the target and ignores the
 * value; initializing the class sets a DrawableFactory chain.
 */
package app.ui2;

import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class ChainSetterAlt3 implements Acceptor {
    public static final ChainSetterAlt3 INSTANCE = new ChainSetterAlt3();

    @Override
    public final void accept(Object target, Object value) {
        throw ErrorFactory.create(target);
    }

    static {
        // Starting from FieldTag(1), the nesting alternates FrameMetadata bindings with steps 2
        // and 3, ending on a binding.
        DrawableFactory.setChain(DrawableFactory.bind(FrameMetadata.class, DrawableFactory.step(DrawableFactory.bind(FrameMetadata.class, DrawableFactory.step(DrawableFactory.bind(FrameMetadata.class, new FieldTag(1)), 2)), 3)));
    }
}
