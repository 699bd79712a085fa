package app.ui2;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes fields straight into a stream in the protobuf wire format: each field's key (its tag
 * shifted left by 3, or'd with the wire type) as a varint, then its value. A default value (an
 * empty string, a zero) is skipped when skipDefault is set.
 */
public class DirectEncoderContext implements encoding.ObjectEncoderContextTarget {
    public final OutputStream output;

    public DirectEncoderContext(OutputStream output) {
        this.output = output;
    }

    public DirectEncoderContext writeString(encoding.FieldDescriptor field, String value, boolean skipDefault) throws IOException {
        if (value == null || (skipDefault && value.isEmpty())) {
            return this;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarint(((long) tagOf(field) << 3) | 2);
        writeVarint(bytes.length);
        output.write(bytes);
        return this;
    }

    public DirectEncoderContext writeInt(encoding.FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        writeVarint((long) tagOf(field) << 3);
        // A negative int goes out sign-extended to ten bytes, as protobuf's int32 does.
        writeVarint(value);
        return this;
    }

    // The tag is the FrameMetadata value in the descriptor's properties.
    public static int tagOf(encoding.FieldDescriptor field) throws IOException {
        Object tag = field.properties.get(FrameMetadata.class);
        if (!(tag instanceof FrameMetadata)) {
            throw new encoding.EncodingException("Field has no tag: " + field.name);
        }
        return ((FrameMetadata) tag).tag();
    }

    public final void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            output.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        output.write((int) value);
    }
}
