/*
 * Registers with DrawableFactory the value tagged(FrameMetadata.class, FieldTag(1)) when the class
 * initializes; the shared instance's accept always throws.
 */
package app.ui2;

import app.errors.ErrorFactory;
import callback.Acceptor;
import app.typelib.DrawableFactory;

public final class BareTypeAdapter implements Acceptor {

    public static final BareTypeAdapter INSTANCE = new BareTypeAdapter();

    static {
        {
            DrawableFactory.register(DrawableFactory.tagged(FrameMetadata.class, new FieldTag(1)));
        }
    }

    @Override
    public final void accept(Object k, Object v) {
        // Throws what ErrorFactory.create builds from the key; the value is ignored.
        throw ErrorFactory.create(k);
    }
}
