/*
 * Two static helpers with no shared state: one renders a byte string as text using C-style
 * escapes, and the other maps a float through sorted breakpoints by linear interpolation, mirrored
 * for negative input.
 */
package app.core2;

import okio.ByteString;

import java.util.Arrays;

public abstract class ActionTask {

    // Escapes the bytes as in a C string literal; other non-printable bytes become three-digit octal escapes.
    public static String escapeBytes(ByteString bytesString) {
        StringBuilder sb = new StringBuilder(bytesString.size());
        for (int i = 0; i < bytesString.size(); i++) {
            byte value = bytesString.getByte(i);
            switch (value) {
                case 7:
                    sb.append("\\a");
                    break;
                case 8:
                    sb.append("\\b");
                    break;
                case 9:
                    sb.append("\\t");
                    break;
                case 10:
                    sb.append("\\n");
                    break;
                case 11:
                    sb.append("\\v");
                    break;
                case 12:
                    sb.append("\\f");
                    break;
                case 13:
                    sb.append("\\r");
                    break;
                default:
                    if (value == 34) {
                        sb.append("\\\"");
                    } else if (value == 39) {
                        sb.append("\\'");
                    } else if (value != 92) {
                        if (value < 32 || value > 126) {
                            sb.append('\\');
                            // The byte is sign-extended, so the masks take only its low eight
                            // bits, split 2-3-3: byte 0xC8 (-56) gives \310, and byte 0 gives
                            // \000.
                            sb.append((char) ((value >>> 6 & 3) + 48));
                            sb.append((char) ((value >>> 3 & 7) + 48));
                            sb.append((char) ((value & 7) + 48));
                        } else {
                            sb.append((char) value);
                        }
                    } else {
                        sb.append("\\\\");
                    }
            }
        }
        return sb.toString();
    }

    // Piecewise-linear lookup of |x| in xs -> ys, keeping the sign of x; beyond the last point the last slope is used.
    public static float interpolate(float x, float[] xs, float[] ys) {
        float absX = Math.abs(x);
        float signum = Math.signum(x);
        // xs must be sorted ascending and non-empty, and ys must be at least as long; an exact hit
        // returns that table value carrying x's sign.
        int binarySearch = Arrays.binarySearch(xs, absX);
        if (binarySearch >= 0) {
            return ys[binarySearch] * signum;
        }
        int upper = -(binarySearch + 1);
        int lower = upper - 1;
        if (lower >= xs.length - 1) {
            float lastX = xs[xs.length - 1];
            float lastY = ys[xs.length - 1];
            if (lastX == 0.0f) {
                return 0.0f;
            }
            // The signed x already carries the sign; with xs {1, 2}, ys {10, 30} and x = -4 this
            // gives 30 / 2 * -4 = -60.
            return (lastY / lastX) * x;
        }
        float x0 = 0.0f;
        float y0 = 0.0f;
        float x1;
        float y1;
        // lower == -1 means absX lies below xs[0], so the segment starts at (0, 0) instead of at a
        // breakpoint.
        if (lower != -1) {
            x0 = xs[lower];
            x1 = xs[upper];
            y0 = ys[lower];
            y1 = ys[upper];
        } else {
            x1 = xs[0];
            y1 = ys[0];
        }
        // Equal x0 and x1 would divide by zero, so t is 0 then; with the tables above and x = 1.5,
        // t = 0.5 and the result is 20, while x = 0 gives 0 through signum.
        float t = Math.max(0.0f, Math.min(1.0f, x0 == x1 ? 0.0f : (absX - x0) / (x1 - x0)));
        return signum * (y0 + (t * (y1 - y0)));
    }
}
