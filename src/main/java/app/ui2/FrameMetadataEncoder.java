/*
 * Writes a FrameInfo to an encoder context as seven named fields. Class load builds one
 * FieldDescriptor per field from a FrameMetadata property map with its own FieldTag, and encode
 * hands each FrameInfo value to the context together with its descriptor.
 */
package app.ui2;

import java.io.IOException;
import java.util.HashMap;
import app.typelib.DrawableFactory;

public final class FrameMetadataEncoder implements encoders.Acceptor {
    public static final FrameMetadataEncoder INSTANCE = new FrameMetadataEncoder();
    /**
     * Shared descriptors created once at class load, pairing each name with a tag: durationMs 1,
     * imageSource 2, imageFormat 3, imageByteSize 4, imageWidth 5, imageHeight 6, rotationDegrees
     * 7.
     */
    public static final encoders.FieldDescriptor durationMs;
    public static final encoders.FieldDescriptor imageByteSize;
    public static final encoders.FieldDescriptor imageFormat;
    public static final encoders.FieldDescriptor imageHeight;
    public static final encoders.FieldDescriptor imageSource;
    public static final encoders.FieldDescriptor imageWidth;
    public static final encoders.FieldDescriptor rotationDegrees;

    static {
        // Each map is built fresh from the class with a new FieldTag and turned into the
        // properties of one named descriptor.
        HashMap map1 = DrawableFactory.propertyMap(FrameMetadata.class, new FieldTag(1));
        durationMs = new encoders.FieldDescriptor(DrawableFactory.toProperties(map1), "durationMs");
        HashMap map2 = DrawableFactory.propertyMap(FrameMetadata.class, new FieldTag(2));
        imageSource = new encoders.FieldDescriptor(DrawableFactory.toProperties(map2), "imageSource");
        HashMap map3 = DrawableFactory.propertyMap(FrameMetadata.class, new FieldTag(3));
        imageFormat = new encoders.FieldDescriptor(DrawableFactory.toProperties(map3), "imageFormat");
        HashMap map4 = DrawableFactory.propertyMap(FrameMetadata.class, new FieldTag(4));
        imageByteSize = new encoders.FieldDescriptor(DrawableFactory.toProperties(map4), "imageByteSize");
        HashMap map5 = DrawableFactory.propertyMap(FrameMetadata.class, new FieldTag(5));
        imageWidth = new encoders.FieldDescriptor(DrawableFactory.toProperties(map5), "imageWidth");
        HashMap map6 = DrawableFactory.propertyMap(FrameMetadata.class, new FieldTag(6));
        imageHeight = new encoders.FieldDescriptor(DrawableFactory.toProperties(map6), "imageHeight");
        HashMap map7 = DrawableFactory.propertyMap(FrameMetadata.class, new FieldTag(7));
        rotationDegrees = new encoders.FieldDescriptor(DrawableFactory.toProperties(map7), "rotationDegrees");
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts are unchecked at compile time: a non-FrameInfo value or another context type
        // throws ClassCastException before anything is added.
        FrameInfo frameInfo = (FrameInfo) obj;
        encoders.ObjectEncoderContextTarget objectEncoderContextTarget = (encoders.ObjectEncoderContextTarget) obj2;
        // Values are added in tag order 1 to 7 exactly as stored, null included; for example an
        // imageWidth of 640 goes under the "imageWidth" descriptor with tag 5, and an IOException
        // from any add stops the remaining ones.
        objectEncoderContextTarget.add(durationMs, frameInfo.durationMs);
        objectEncoderContextTarget.add(imageSource, frameInfo.imageSource);
        objectEncoderContextTarget.add(imageFormat, frameInfo.imageFormat);
        objectEncoderContextTarget.add(imageByteSize, frameInfo.imageByteSize);
        objectEncoderContextTarget.add(imageWidth, frameInfo.imageWidth);
        objectEncoderContextTarget.add(imageHeight, frameInfo.imageHeight);
        objectEncoderContextTarget.add(rotationDegrees, frameInfo.rotationDegrees);
    }
}
