/*
 * On class load seals a nested FrameMetadata property map tagged 1 through 4; encode always throws
 * the error ErrorFactory.errorFor builds from its first argument.
 */
package app.ui2;
import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;

public final class FieldEncoder7 implements encoders.Acceptor {
    public static final FieldEncoder7 INSTANCE = new FieldEncoder7();

    static {
        Class<FrameMetadata> cls = FrameMetadata.class;
        Class<FrameMetadata> cls2 = FrameMetadata.class;
        Class<FrameMetadata> cls3 = FrameMetadata.class;
        // Nesting runs inside out: FieldTag(1) first, then withTag 2, 3 and 4, each around a fresh
        // propertyMap of the same class.
        DrawableFactory.seal(DrawableFactory.propertyMap(FrameMetadata.class, DrawableFactory.withTag(DrawableFactory.propertyMap(cls3, DrawableFactory.withTag(DrawableFactory.propertyMap(cls2, DrawableFactory.withTag(DrawableFactory.propertyMap(cls, new FieldTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw ErrorFactory.errorFor(obj);
    }
}
