package app.ui2;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements encoders.Acceptor {
    /**
     * Type 0 writes entries as key and value fields. Type 1 has no case, so it always throws.
     */
    public static final MapEntryEncoder KEY_VALUE_ENCODER = new MapEntryEncoder((byte) 0);
    public static final MapEntryEncoder ENTRY_ENCODER = new MapEntryEncoder((byte) 1);
    public final byte type;

    public MapEntryEncoder(byte b) {
        this.type = b;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.type) {
            case 0: {
                Map.Entry entry = (Map.Entry) obj;
                encoders.ObjectEncoderContextTarget objectEncoderContextTarget = (encoders.ObjectEncoderContextTarget) obj2;
                // The key is written before the value, using the descriptors held by ChatScreen.
                objectEncoderContextTarget.add(ChatScreen.keyField, entry.getKey());
                objectEncoderContextTarget.add(ChatScreen.valueField, entry.getValue());
                return;
            }
            default:
                // A null obj here throws NullPointerException instead of EncodingException.
                throw new encoders.EncodingException("Couldn't find encoder for type " + String.valueOf(obj.getClass().getCanonicalName()));
        }
    }
}
