/*
 * Encoder callback that writes a ConfigHolder's config into an ObjectEncoderContextTarget under a
 * descriptor named errorCode. One shared INSTANCE is used.
 */
package app.ui3;

import callback.Acceptor;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoderContextTarget;
import types.TypeLib;
import java.io.IOException;
import app.typelib.DrawableFactory;

public final class ErrorCodeWriter implements Acceptor {

    public static final ErrorCodeWriter INSTANCE = new ErrorCodeWriter();

    public static final FieldDescriptor ERROR_CODE_KEY;

    static {
        // The descriptor pairs the name errorCode with properties built from a Target entry
        // holding ChainStep(1).
        ERROR_CODE_KEY = new FieldDescriptor(DrawableFactory.toProperties(DrawableFactory.put(Target.class, new ChainStep(1))), "errorCode");
    }

    /**
     * Both arguments are cast, and any IOException from the target propagates.
     */
    @Override
    public final void accept(Object object, Object target) throws IOException {
        ((ObjectEncoderContextTarget) target).add(ERROR_CODE_KEY, ((ConfigHolder) object).config);
    }

}
