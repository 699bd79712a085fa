/*
 * XORs the bytes of an okio buffer in place through an UnsafeCursor, one segment at a time. The
 * key position carries over from segment to segment, so the key repeats across the whole buffer
 * and not per segment.
 */
package app.ui3;

import okio.Buffer;
import Logs.Logger2;

public abstract class XorStream {
    // XORs every byte reachable through the cursor with the repeating key.
    public static void xorInPlace(Buffer.UnsafeCursor buffer, byte[] bArr) {
        long i;
        int length = bArr.length;
        // i2 carries the key index across segments. With a 3-byte key and a 5-byte first segment,
        // the key indices used are 0, 1, 2, 0, 1, and the next segment starts at 2. An empty key
        // throws ArithmeticException at the first byte.
        int i2 = 0;
        do {
            byte[] bArr2 = buffer.data;
            int i3 = buffer.start;
            int i4 = buffer.end;
            if (bArr2 != null) {
                int i5 = i3;
                while (i5 < i4) {
                    int i6 = i2 % length;
                    bArr2[i5] = (byte) (bArr2[i5] ^ bArr[i6]);
                    i5++;
                    i2 = i6 + 1;
                }
            }
            // Reaching the buffer's size ends the loop, with the logged error and a return.
            if (buffer.offset == buffer.buffer.size()) {
                Logger2.error("no more bytes");
                return;
            }
            long j = buffer.offset;
            // An offset of -1 means the cursor is not positioned yet, so it seeks to 0. Otherwise
            // it seeks past the current segment, to offset + (end - start). The loop also ends
            // when seek returns -1.
            if (j == -1) {
                i = 0L;
            } else {
                i = j + (buffer.end - buffer.start);
            }
        } while (buffer.seek(i) != -1);
    }
}
