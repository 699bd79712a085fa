/*
 * Singleton acceptor whose accept always throws an error made from the target and ignores the
 * value; initializing the class also sets a DrawableFactory chain.
 */
package app.ui2;

import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class ChainSetter2 implements Acceptor {
    public static final ChainSetter2 INSTANCE = new ChainSetter2();

    @Override
    public final void accept(Object target, Object value) {
        throw ErrorFactory.create(target);
    }

    static {
        // The chain binds FieldTag(1) to FrameMetadata, applies step 2, then binds once more.
        DrawableFactory.setChain(DrawableFactory.bind(FrameMetadata.class, DrawableFactory.step(DrawableFactory.bind(FrameMetadata.class, new FieldTag(1)), 2)));
    }
}
