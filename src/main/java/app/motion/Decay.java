package app.motion;

/**
 * Offset arithmetic on packed positions (x and y as float bits, x in the high 32 bits).
 */
public final class Decay {

    private Decay() {
    }

    /** position moved by offset, each axis added on its own. */
    public static long apply(long position, long offset) {
        float x = Float.intBitsToFloat((int) (position >> 32)) + Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) position) + Float.intBitsToFloat((int) offset);
        return (long) Float.floatToRawIntBits(x) << 32 | (long) Float.floatToRawIntBits(y) & 4294967295L;
    }
}
