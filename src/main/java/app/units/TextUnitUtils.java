package app.units;

/**
 * Reads a packed text unit: the unit type sits in bits 32 to 39, the float value's bits in the
 * low 32 bits.
 */
public abstract class TextUnitUtils {
    public static final long TYPE_MASK = 1095216660480L;

    public static final long getType(long unit) {
        return unit & TYPE_MASK;
    }

    public static final float getValue(long unit) {
        return Float.intBitsToFloat((int) (unit & 4294967295L));
    }
}
