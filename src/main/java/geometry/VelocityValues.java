package geometry;

/**
 * Reads a velocity packed as two floats in a long: x in the high 32 bits, y in the low 32.
 */
public final class VelocityValues {
    private VelocityValues() {
    }

    public static float x(long velocity) {
        return Float.intBitsToFloat((int) (velocity >> 32));
    }

    public static float y(long velocity) {
        return Float.intBitsToFloat((int) (velocity & 0xffffffffL));
    }

    public static String describe(long velocity) {
        return "(" + x(velocity) + ", " + y(velocity) + ") px/sec";
    }
}
