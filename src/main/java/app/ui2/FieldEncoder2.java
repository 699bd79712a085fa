/*
 * Singleton Acceptor that, on class load, seals a FrameMetadata property map nesting FieldTag(1)
 * under withTag 2 and then withTag 3; encode always throws ErrorFactory.errorFor(obj) rather than
 * writing output.
 */
package app.ui2;
import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;

public final class FieldEncoder2 implements encoders.Acceptor {
    public static final FieldEncoder2 INSTANCE = new FieldEncoder2();

    static {
        Class<FrameMetadata> cls = FrameMetadata.class;
        Class<FrameMetadata> cls2 = FrameMetadata.class;
        DrawableFactory.seal(DrawableFactory.propertyMap(FrameMetadata.class, DrawableFactory.withTag(DrawableFactory.propertyMap(cls2, DrawableFactory.withTag(DrawableFactory.propertyMap(cls, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw ErrorFactory.errorFor(obj);
    }
}
