/*
 * Singleton Acceptor whose class load seals a single FrameMetadata property map tagged
 * FieldTag(1); encode always throws ErrorFactory.errorFor(obj).
 */
package app.ui2;
import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;

public final class FieldEncoder9 implements encoders.Acceptor {
    public static final FieldEncoder9 INSTANCE = new FieldEncoder9();

    static {
        DrawableFactory.seal(DrawableFactory.propertyMap(FrameMetadata.class, new FieldTag(1)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw ErrorFactory.errorFor(obj);
    }
}
