package app.math;

/**
 * Two floats packed in one long: x in the high 32 bits and y in the low 32 bits, each as its raw
 * float bits.
 */
public final class PackedFloats {
    public final long value;

    public PackedFloats(long value) {
        this.value = value;
    }

    /** Adds two packed pairs component by component. */
    public static long add(long first, long second) {
        float x = Float.intBitsToFloat((int) (first >> 32)) + Float.intBitsToFloat((int) (second >> 32));
        float y = Float.intBitsToFloat((int) first) + Float.intBitsToFloat((int) second);
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
