/*
 * Singleton Acceptor whose class load seals a deeply nested FrameMetadata property map; encode
 * throws, on every call, the error ErrorFactory.errorFor builds from its first argument.
 */
package app.ui2;
import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;

public final class FieldEncoder10 implements encoders.Acceptor {
    public static final FieldEncoder10 INSTANCE = new FieldEncoder10();

    static {
        // All nine locals hold the same FrameMetadata class and only feed the nesting below.
        Class<FrameMetadata> cls = FrameMetadata.class;
        Class<FrameMetadata> cls2 = FrameMetadata.class;
        Class<FrameMetadata> cls3 = FrameMetadata.class;
        Class<FrameMetadata> cls4 = FrameMetadata.class;
        Class<FrameMetadata> cls5 = FrameMetadata.class;
        Class<FrameMetadata> cls6 = FrameMetadata.class;
        Class<FrameMetadata> cls7 = FrameMetadata.class;
        Class<FrameMetadata> cls8 = FrameMetadata.class;
        Class<FrameMetadata> cls9 = FrameMetadata.class;
        // Built inside out: the propertyMap with FieldTag(1) is wrapped by withTag 2, then each
        // further propertyMap and withTag pair adds tags 3 through 10, and the outermost map goes
        // to seal.
        DrawableFactory.seal(DrawableFactory.propertyMap(FrameMetadata.class, DrawableFactory.withTag(DrawableFactory.propertyMap(cls9, DrawableFactory.withTag(DrawableFactory.propertyMap(cls8, DrawableFactory.withTag(DrawableFactory.propertyMap(cls7, DrawableFactory.withTag(DrawableFactory.propertyMap(cls6, DrawableFactory.withTag(DrawableFactory.propertyMap(cls5, DrawableFactory.withTag(DrawableFactory.propertyMap(cls4, DrawableFactory.withTag(DrawableFactory.propertyMap(cls3, DrawableFactory.withTag(DrawableFactory.propertyMap(cls2, DrawableFactory.withTag(DrawableFactory.propertyMap(cls, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw ErrorFactory.errorFor(obj);
    }
}
