/*
 * Static range helpers that keep a number or any Comparable within bounds; each clamp overload
 * first rejects min greater than max with an IllegalArgumentException, then compares the value
 * against both bounds.
 */
package app.ui2;

import kotlin.ranges.IntRange;

/**
 * Range helpers: clamp keeps a value within [min, max], coerceAtLeast raises it to a floor, and
 * until gives the half-open int range [from, to).
 */
public final class MathUtils {

    private MathUtils() {
    }

    public static int clamp(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot clamp to an empty range: max " + max + " is less than min " + min + ".");
        }
        // Below min gives min, else Math.min caps at max: clamp(12, 0, 10) is 10, clamp(-3, 0, 10)
        // is 0.
        return value < min ? min : Math.min(value, max);
    }

    public static long clamp(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot clamp to an empty range: max " + max + " is less than min " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }

    public static float clamp(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot clamp to an empty range: max " + max + " is less than min " + min + ".");
        }
        // A NaN value fails value < min and passes through Math.min, so it comes back as NaN.
        return value < min ? min : Math.min(value, max);
    }

    public static double clamp(double value, double min, double max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot clamp to an empty range: max " + max + " is less than min " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }

    public static <T extends Comparable<? super T>> T clamp(T value, T min, T max) {
        if (min.compareTo(max) > 0) {
            throw new IllegalArgumentException("Cannot clamp to an empty range: max " + max + " is less than min " + min + ".");
        }
        if (value.compareTo(min) < 0) {
            return min;
        }
        return value.compareTo(max) > 0 ? max : value;
    }

    public static <T extends Comparable<? super T>> T coerceAtLeast(T value, T minimum) {
        return value.compareTo(minimum) < 0 ? minimum : value;
    }

    /** An empty range when to <= from. */
    public static IntRange until(int from, int to) {
        // For Integer.MIN_VALUE, to - 1 would wrap to Integer.MAX_VALUE, so EMPTY is returned; any
        // other to <= from gives last below first, as in until(5, 3) being 5..2, which IntRange
        // treats as empty.
        if (to <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(from, to - 1);
    }
}
