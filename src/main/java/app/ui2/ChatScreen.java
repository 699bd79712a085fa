package app.ui2;

import java.util.HashMap;

import app.typelib.DrawableFactory;

/**
 * The field descriptors a map entry is written under: the key with tag 1, the value with tag 2.
 * MapEntryEncoder adds an entry's key and value through them.
 */
public final class ChatScreen {
    public static final encoders.FieldDescriptor keyField;
    public static final encoders.FieldDescriptor valueField;

    static {
        HashMap keyMap = DrawableFactory.propertyMap(FrameMetadata.class, new FieldTag(1));
        keyField = new encoders.FieldDescriptor(DrawableFactory.toProperties(keyMap), "key");
        HashMap valueMap = DrawableFactory.propertyMap(FrameMetadata.class, new FieldTag(2));
        valueField = new encoders.FieldDescriptor(DrawableFactory.toProperties(valueMap), "value");
    }

    private ChatScreen() {
    }
}
