package mkv;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/**
 * Reads EBML variable-length integers. The number of leading zero bits of the first byte gives
 * the number of bytes that follow it; lastLength is the whole length of the last value read.
 */
public final class MkvVarintReader {
    private final byte[] scratch = new byte[8];
    public int lastLength;

    /**
     * The next varint, or -1 at the end of the input when allowEndOfInput is set. -2 stands for a
     * first byte whose length is longer than maximumAllowedLength (or has no length bit).
     */
    public long readUnsignedVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask,
            int maximumAllowedLength) throws IOException {
        if (!input.readFully(scratch, 0, 1, allowEndOfInput)) {
            return -1;
        }
        int firstByte = scratch[0] & 0xff;
        int length = 0;
        for (int i = 0; i < 8; i++) {
            if ((firstByte & (0x80 >> i)) != 0) {
                length = i + 1;
                break;
            }
        }
        if (length == 0 || length > maximumAllowedLength) {
            return -2;
        }
        if (length > 1) {
            input.readFully(scratch, 1, length - 1);
        }
        lastLength = length;
        long value = scratch[0] & 0xffL;
        if (removeLengthMask) {
            value &= ~(0x80L >> (length - 1));
        }
        for (int i = 1; i < length; i++) {
            value = value << 8 | scratch[i] & 0xffL;
        }
        return value;
    }
}
