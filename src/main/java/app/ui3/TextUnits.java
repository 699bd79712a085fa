package app.ui3;

/**
 * Packs text sizes into a long: the unit type in the high 32 bits (1 = sp) and the float bits of
 * the value in the low 32 bits.
 */
public final class TextUnits {
    public static final long UNIT_SP = 0x100000000L;

    private TextUnits() {
    }

    /** value in sp, packed. */
    public static long sp(int value) {
        return sp((float) value);
    }

    /** value in sp, packed. */
    public static long sp(float value) {
        return UNIT_SP | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }
}
