package mathutil;

/** Float rounding as Kotlin's roundToInt: half up, clamped to the int range, NaN refused. */
public final class Rounding {
    private Rounding() {
    }

    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
