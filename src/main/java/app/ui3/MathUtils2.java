/*
 * Clamps an integer to the inclusive range from min to max.
 */
package app.ui3;

public abstract class MathUtils2 {
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
}
