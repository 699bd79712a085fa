/*
 * On class load, nests propertyMap calls on FrameMetadata around FieldTag(1) and tag 2 and seals
 * the result; encode throws the error ErrorFactory.errorFor builds from its first argument on
 * every call.
 */
package app.ui2;
import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;

public final class FieldEncoder1 implements encoders.Acceptor {
    public static final FieldEncoder1 INSTANCE = new FieldEncoder1();

    static {
        Class<FrameMetadata> cls = FrameMetadata.class;
        DrawableFactory.seal(DrawableFactory.propertyMap(FrameMetadata.class, DrawableFactory.withTag(DrawableFactory.propertyMap(cls, new FieldTag(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw ErrorFactory.errorFor(obj);
    }
}
