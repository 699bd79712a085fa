package app.ui3;

import app.errors.ErrorFactory;
import callback.Acceptor;

/**
 * ByteArrayTransformer's handler for SettingsHolder. Nothing reads the registered handlers back to encode a
 * value, so like most handlers of that list it writes nothing and rejects every value.
 */
public final class AnimationEndAction implements Acceptor {
    public static final AnimationEndAction INSTANCE = new AnimationEndAction();

    @Override
    public void accept(Object value, Object context) {
        // Always throws; nothing is written to context.
        throw ErrorFactory.create(value);
    }
}
