package app.util;

import kotlin.jvm.functions.Function1;

/**
 * Byte array helpers. Not app.ui2.ByteArrays, which only compares and widens arrays.
 */
public abstract class ByteArrays {

    /**
     * The text transform gives for each byte, in order, with no separator: a digest joined with
     * HexByteFormatter gives its lower-case hex string.
     */
    public static String join(byte[] bytes, Function1 transform) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append((CharSequence) transform.invoke(Byte.valueOf(b)));
        }
        return text.toString();
    }
}
