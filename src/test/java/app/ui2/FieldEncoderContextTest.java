/*
 * Exercises FieldEncoderContext writing single fields into a DirectEncoderContext over a byte
 * stream, in protobuf wire format. Each field number comes from a FieldTag stored under the
 * FrameMetadata key of the descriptor's properties. One test checks the bytes of a string, a
 * boolean and a skipped default. The other checks that a context refuses a second value.
 */
package app.ui2;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.junit.Test;

public class FieldEncoderContextTest {

    /**
     * The tag number is looked up from this properties map, keyed by FrameMetadata.class.
     */
    private static encoding.FieldDescriptor field(int tag, String name) {
        HashMap properties = new HashMap();
        properties.put(FrameMetadata.class, new FieldTag(tag));
        return new encoding.FieldDescriptor(properties, name);
    }

    @Test
    public void writesProtobufFields() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DirectEncoderContext target = new DirectEncoderContext(out);

        FieldEncoderContext text = new FieldEncoderContext(target, (byte) 0);
        text.fieldInfo = field(1, "name");
        text.encodeString("hi");

        FieldEncoderContext flag = new FieldEncoderContext(target, (byte) 0);
        flag.fieldInfo = field(2, "enabled");
        flag.encodeBoolean(true);

        // Skipped defaults write nothing.
        FieldEncoderContext empty = new FieldEncoderContext(target, (byte) 0);
        empty.fieldInfo = field(3, "empty");
        empty.ignoreDefault = true;
        empty.encodeString("");

        // Worked bytes: field 1 with wire type 2 gives (1<<3)|2 = 0x0A, then length 2 and 'h','i'.
        // Field 2 with wire type 0 gives (2<<3)|0 = 0x10, then varint 1 for true. Field 3 adds
        // nothing.
        assertArrayEquals(new byte[] {0x0A, 0x02, 'h', 'i', 0x10, 0x01}, out.toByteArray());
    }

    @Test(expected = encoding.EncodingException.class)
    public void secondValueThrows() throws Exception {
        FieldEncoderContext context = new FieldEncoderContext(new DirectEncoderContext(new ByteArrayOutputStream()), (byte) 0);
        context.fieldInfo = field(1, "name");
        // One context takes one value, so this second call must throw EncodingException.
        context.encodeString("a");
        context.encodeString("b");
    }
}
