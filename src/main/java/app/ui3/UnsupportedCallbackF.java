package app.ui3;

import app.errors.ErrorFactory;
import callback.Acceptor;

public final class UnsupportedCallbackF implements Acceptor {
    public static final UnsupportedCallbackF INSTANCE = new UnsupportedCallbackF();

    static {
        // Registers a two-step chain: ChainStep(1) wrapped once by then() with index 2.
        TypeLib.DrawableFactory.register(
                TypeLib.DrawableFactory.step(Target.class, TypeLib.DrawableFactory.then(TypeLib.DrawableFactory.step(Target.class, new ChainStep(1)), 2))
        );
    }

    /**
     * Every key is rejected; value is never read.
     */
    @Override
    public final void accept(Object key, Object value) {
        throw ErrorFactory.unsupported(key);
    }
}
