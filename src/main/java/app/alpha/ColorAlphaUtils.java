/*
 * All five methods make the same Kotlin roundToInt call, so they return the same int for the same
 * input and differ only in name.
 */
package app.alpha;

import kotlin.math.MathKt;

/**
 * Rounds float results (alpha values, sizes, durations) to the nearest int.
 */
public abstract class ColorAlphaUtils {

    /**
     * Ties round toward positive infinity, so 2.5f gives 3 and -2.5f gives -2; NaN throws.
     */
    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }

    public static int toAlpha(float value) {
        return MathKt.roundToInt(value);
    }

    public static int alphaFromFraction(float value) {
        return MathKt.roundToInt(value);
    }

    public static int computeHeight(float value) {
        return MathKt.roundToInt(value);
    }

    public static int toDuration(float value) {
        return MathKt.roundToInt(value);
    }
}
