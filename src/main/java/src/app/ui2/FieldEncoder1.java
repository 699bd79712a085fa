package app.ui2;

public final class FieldEncoder1 implements encoders.Acceptor {
    public static final FieldEncoder1 INSTANCE = new FieldEncoder1();

    static {
        Class<FrameMetadata> cls = FrameMetadata.class;
        // Applies tags 1 then 2 to FrameMetadata and seals the result once, at class load.
        TypeLib.DrawableFactory.seal(TypeLib.DrawableFactory.propertyMap(FrameMetadata.class, TypeLib.DrawableFactory.withTag(TypeLib.DrawableFactory.propertyMap(cls, new FieldTag(1)), 2)));
    }

    /**
     * encode never writes; it always throws the error built for obj.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        throw Errors.ErrorFactory.errorFor(obj);
    }
}
