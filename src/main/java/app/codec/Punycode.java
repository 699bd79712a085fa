/*
 * Holds Punycode helpers: the ACE prefix as UTF-8 bytes, the mapping from digit values to basic
 * code points, and the bias adaptation applied after each encoded delta.
 */
package app.codec;

import okio.ByteString;

/**
 * Punycode 辅助：ACE 前缀、数字到基本码点的映射与偏置调整。
 */
public abstract class Punycode {

    private static final int BASE = 36;
    private static final int TMIN = 1;
    private static final int TMAX = 26;
    private static final int SKEW = 38;
    private static final int DAMP = 700;
    public static final ByteString ACE_PREFIX;

    static {
        ByteString.Companion defaultCodec = ByteString.Companion;
        ACE_PREFIX = ByteString.encodeUtf8("xn--");
    }

    public static int digitToBasic(int digit) {
        // Digits 0 to 25 become 'a' to 'z' and 26 to 35 become '0' to '9', so 27 yields '1'; any
        // other value throws.
        if (digit < 26) return 'a' + digit;
        if (digit < 36) return '0' + digit - 26;
        throw new IllegalStateException(("unexpected digit: " + digit).toString());
    }

    public static int adapt(int delta, int numPoints, boolean firstTime) {
        // The first adaptation damps by 700 and later ones halve, and the result then grows by its
        // share per code point.
        int delta2 = firstTime ? delta / DAMP : delta / 2;
        delta2 += delta2 / numPoints;

        int k = 0;
        // The loop divides by 35 and adds 36 to k until the delta is at most 455. For example,
        // delta2 = 1000 becomes 28 with k = 36, which returns 36 + 36*28/66 = 51.
        while (delta2 > ((BASE - TMIN) * TMAX) / 2) {
            delta2 /= (BASE - TMIN);
            k += BASE;
        }
        return k + (((BASE - TMIN + 1) * delta2) / (delta2 + SKEW));
    }
}
