/*
 * Singleton acceptor whose accept always throws an error made from the target and ignores the
 * value; initializing the class sets a DrawableFactory chain.
 */
package app.ui2;

import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class ChainSetter4Alt implements Acceptor {
    public static final ChainSetter4Alt INSTANCE = new ChainSetter4Alt();

    @Override
    public final void accept(Object target, Object value) {
        throw ErrorFactory.create(target);
    }

    static {
        // Builds the same chain as ChainSetter4: FieldTag(1) bound to FrameMetadata, then steps 2,
        // 3 and 4, each followed by another binding.
        DrawableFactory.setChain(DrawableFactory.bind(FrameMetadata.class, DrawableFactory.step(DrawableFactory.bind(FrameMetadata.class, DrawableFactory.step(DrawableFactory.bind(FrameMetadata.class, DrawableFactory.step(DrawableFactory.bind(FrameMetadata.class, new FieldTag(1)), 2)), 3)), 4)));
    }
}
