/*
 * Static helpers for hexadecimal text and segmented buffers: a lowercase hex digit table built
 * once at class load, a shared empty byte array, a parser for one hex character, and a binary
 * search that maps a byte position to the segment that holds it. The members share no mutable
 * state and need no call order.
 */
package app.bufferutil;

import app.buffer.Buffer2;

public abstract class BufferUtil {
    public static final char[] hexDigits;
    public static final byte[] emptyBytes = new byte[0];

    static {
        int i = 0;
        // Entries 0 to 9 get '0' to '9' and entries 10 to 15 get 'a' to 'f', so hexDigits[11] is
        // 'b'.
        char[] cr = new char[16];

        while (i < 10) {
            cr[i] = (char) (i + '0');
            ++i;
        }

        for (int i1 = 10; i1 < 16; ++i1) {
            cr[i1] = (char) (i1 + 'a' - 10);
        }

        hexDigits = cr;
    }

    // Binary search over the segment offsets for the segment that holds pos.
    public static final int findSegmentIndex(Buffer2 $this$findSegmentIndex, int pos) {
        int left = 0;

        int i = left;
        // Searches offset entries 0 to segments.length - 1 for pos + 1. With no segments the loop
        // is skipped and 0 is returned.
        int mid = $this$findSegmentIndex.segments.length - 1;
        int i1;
        int right;

        if (mid < 0) {
            i1 = 0;
        } else {
            right = mid;
            left = i;

            while (true) {
                // The unsigned shift halves the sum correctly even if the sum exceeds
                // Integer.MAX_VALUE.
                i1 = left + right >>> 1;
                int e = $this$findSegmentIndex.segmentOffsets[i1];
                if (e < pos + 1) {
                    left = i1 + 1;
                } else {
                    if (e <= pos + 1) {
                        mid = i1;
                        break;
                    }

                    right = i1 - 1;
                }

                if (left > right) {
                    // Encodes the insertion point as -left - 1, which the bitwise NOT below turns
                    // back into left. With offsets {3, 7, 10}, pos 3 looks for 4, ends with left 1
                    // and returns segment 1. Pos 2 finds 3 exactly at index 0 and returns 0.
                    mid = -left - 1;
                    break;
                }
            }

            i1 = mid;
        }

        if (i1 >= 0) {
            return i1;
        } else {
            left = ~i1;
            return left;
        }
    }

    /**
     * Maps '0'-'9' to 0-9 and 'a'-'f' or 'A'-'F' to 10-15; for example, 'c' gives 99 - 97 + 10 =
     * 12. ':' and 'g'/'G' are the exclusive bounds just past each range, and any other character
     * throws IllegalArgumentException.
     */
    public static final int hexDigitValue(char char1) {
        char c = char1;
        if ('0' <= c) {
            c = char1;
            if (c < ':') {
                return char1 - 48;
            }
        }

        c = char1;
        if ('a' <= c) {
            c = char1;
            if (c < 'g') {
                return char1 - 97 + 10;
            }
        }

        c = char1;
        if ('A' <= c) {
            c = char1;
            if (c < 'G') {
                return char1 - 65 + 10;
            }
        }

        throw new IllegalArgumentException("Unexpected hex digit: " + char1);
    }
}
